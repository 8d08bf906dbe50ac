// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;

/**
 * Entry point: {@code PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())}
 * and then the settings of the returned {@link PictureSelectionModel}.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param chooseMode the kind of media, from {@code PictureMimeType}; the app asks for images
     *                   only, which is all this stand-in offers
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        // chooseMode is ignored; the real library also offers video or audio.
        return new PictureSelectionModel(activity);
    }
}
