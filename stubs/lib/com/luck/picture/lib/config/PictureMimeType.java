// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Kinds of media the gallery offers.
 */
public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** The gallery mode that lists pictures only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
