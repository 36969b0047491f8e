package com.brarevik.yimi.patient.ui.casehistory.caseshoot.util;

import android.graphics.Bitmap;

import java.io.IOException;

import unnamed.CaseShootImages;

/**
 * One photo of a case: a local file path, a server URL, or both once the URL has been downloaded.
 */
public class ImageItem {
    public String imagePath;
    private String url;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Decodes the local file, scaled down; null without a readable file. */
    public Bitmap getBitmap() {
        if (imagePath == null || imagePath.isEmpty()) {
            return null;
        }
        try {
            return CaseShootImages.decodeSampled(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
