package com.example.common.banner;

/**
 * One banner page: a picture, or (type 2) a video with its cover picture.
 */
public class BannerData {
    private final String imagePath;
    private final int type;
    private final String cover;

    public BannerData(String imagePath) {
        this(imagePath, 1, null);
    }

    public BannerData(String imagePath, int type, String cover) {
        this.imagePath = imagePath;
        this.type = type;
        this.cover = cover;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }
}
