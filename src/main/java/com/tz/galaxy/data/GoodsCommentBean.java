package com.tz.galaxy.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A review of a goods. pics holds the picture URLs separated by commas; click and clickNum are
 * the reader's like and the like count.
 */
public class GoodsCommentBean {
    private int prodCommId;
    private String pic;
    private String nickName;
    private String recTime;
    private float score;
    private String content;
    private String pics;
    public int clickNum;
    public boolean click;

    public int getProdCommId() {
        return prodCommId;
    }

    public String getPic() {
        return pic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRecTime() {
        return recTime;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    /**
     * The picture URLs, or null when the review has none.
     */
    public ArrayList<String> images() {
        if (pics == null || pics.trim().isEmpty()) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(pics.split(",")));
    }
}
