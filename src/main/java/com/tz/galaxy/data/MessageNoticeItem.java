/*
 * Serializable notice with an id, title, content, int read flag and publish time as a long.
 */
package com.tz.galaxy.data;

import java.io.Serializable;

public class MessageNoticeItem  implements Serializable {
    public int sysNoticeId;
  public   String title;
    public String content;
    public   int isRead;
    public  long publishTime;
}
