// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.listener;

import java.util.List;

/**
 * Receives what the user picked, on the main thread.
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    /** Nothing was picked. */
    void onCancel();
}
