/*
 * Serializable holder for an ad's image URL, value, int codes, sequence and upload time in two
 * forms.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

public class AdBean implements Serializable {

    public String imgUrl;
    public String value;
    public int type;
    public int field;
    public int relation;
    public int seq;
    public String uploadTime;
    public long uploadTimeTimestamp;
}
