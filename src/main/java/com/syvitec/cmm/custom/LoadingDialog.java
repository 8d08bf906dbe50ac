/*
 * A borderless dialog that shows the loading layout and can be closed only by code.
 */
package com.syvitec.cmm.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.syvitec.cmm.R;

/**
 * The spinner shown while a request is running. It cannot be cancelled by the user: the screen
 * dismisses it when the answer (or the failure) arrives. dismiss() may be called from any thread
 * and when the dialog is not showing.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The title must be removed before content is set, since Android refuses feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch outside closes it, so a screen must dismiss it on both
        // the success and the failure path, or it stays up.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs once, when the dialog is first created.
        setContentView(R.layout.loading_dialog);
        Window window = getWindow();
        if (window != null) {
            // Only the layout's own dark box is visible, not the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
