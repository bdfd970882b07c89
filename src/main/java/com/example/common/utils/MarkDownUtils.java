package com.example.common.utils;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Rich-text bodies from the server, made ready for a WebView.
 */
public class MarkDownUtils {

    /**
     * Renders a markdown body to its HTML body; the caller wraps it in a page.
     */
    public static String getHtmlData(String markdown) {
        return markdown == null ? ""
                : HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
    }
}
