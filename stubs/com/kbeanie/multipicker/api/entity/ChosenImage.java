// Stand-in for com.kbeanie:multipicker (not served by any registry here): an image the user chose, as a local file path.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    // The stand-in makes no thumbnails: the thumbnail is the image itself.
    public String getThumbnailPath() {
        return originalPath;
    }
}
