/*
 * Pairs a url String with an isUpload flag, false by default.
 */
package com.tz.galaxy.data;

public class UploadData {
    public String url;
    public boolean isUpload;
}
