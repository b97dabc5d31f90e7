/*
 * Mutable holder of a question's text, image paths and decoded bitmaps. The setters store the
 * lists by reference, so later changes the caller makes to them show through here.
 */
package com.veldelia.hkang.ui.doctor;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The question being asked, handed from AppAskActivity to AppSelectDossierActivity (sticky "ask").
 */
public class AskVo {
    private String content;
    private List<String> imgs;
    private List<Bitmap> bitmaps;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }
}
