// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * Selection settings.
 */
public final class PictureConfig {
    /** Selection mode: up to {@code maxSelectNum} images (any other mode picks one). */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
