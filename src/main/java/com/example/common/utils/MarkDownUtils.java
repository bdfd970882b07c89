package com.example.common.utils;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Rich-text bodies from the server, made ready for a WebView.
 */
public class MarkDownUtils {

    /**
     * Turns a markdown body into an HTML page that fits the screen width, images included.
     */
    public static String getHtmlData(String markdown) {
        String bodyHTML = markdown == null ? null
                : HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:auto;height:auto;} body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
