// Stand-in for PictureSelector 2.x (not served): only the members this app calls.
package com.luck.picture.lib.tools;

import android.os.Build;

/**
 * Android version checks.
 */
public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    /** Whether the device runs Android 10 (Q, API 29) or later. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
