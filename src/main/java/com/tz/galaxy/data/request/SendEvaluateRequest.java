package com.tz.galaxy.data.request;

/**
 * One review sent in "prodCommParam". pics joins the picture URLs with commas; videos holds one
 * video URL.
 */
public class SendEvaluateRequest {
    private int orderItemId;
    private int prodId;
    private int score;
    private String content;
    private String pics;
    private String videos;

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
