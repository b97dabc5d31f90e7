package com.veldelia.hkang.bean.chat;

/**
 * Body of an image message: the picture's path or URL.
 */
public class ImageBody extends ChatBody {

    /**
     * Holds a local path or a URL, so readers must handle both.
     */
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
