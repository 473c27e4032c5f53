// Stand-in for the kbeanie multipicker result (com.kbeanie:multipicker, not served here): the picked
// file's path; the stand-in makes no thumbnails, so the thumbnail is the picked file itself.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {
    private final String originalPath;

    public ChosenImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getThumbnailPath() {
        return originalPath;
    }
}
