/*
 * Builds a title-less dialog around a given view, makes its window background transparent, places
 * it by gravity and sets its width, then shows it. The public methods differ only in position and
 * width.
 */
package com.syvitec.cmm.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a view in a dialog and returns the dialog, already showing.
 */
public class DialogUtil {

    /**
     * A dialog in the middle of the screen.
     */
    public static Dialog showDialog(Context context, View view) {
        return show(context, view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A dialog across the bottom of the screen.
     */
    public static Dialog showBottomDialog(Context context, View view) {
        return show(context, view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A dialog across the bottom of the screen, as the goods and shop pages open to choose an
     * amount.
     */
    public static Dialog showCreatDialog(Context context, View view) {
        // Identical to the bottom dialog in every setting.
        return showBottomDialog(context, view);
    }

    private static Dialog show(Context context, View view, int gravity, int width) {
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before the content view is set, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Without a window, no layout is changed and the dialog shows with its default size and
        // place.
        if (window != null) {
            // A transparent window background leaves only the view's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }
}
