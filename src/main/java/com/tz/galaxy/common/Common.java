package com.tz.galaxy.common;

public class Common {

    /**
     * Wraps an HTML fragment in a page that fits the WebView width: pictures and tables are
     * scaled down to the screen.
     */
    public static String formatHtmlData(String data) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "table{max-width:100% !important;}"
                + "body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + data + "</body></html>";
    }
}
