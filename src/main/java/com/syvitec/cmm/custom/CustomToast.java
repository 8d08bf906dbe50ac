/*
 * Shows centred toasts with an icon and a message, built from the toast layout using the
 * application context from MyApplication. One static toast is shared; each show method cancels it
 * before making a new one, so a new message replaces the old one. The two exception helpers use
 * fixed text and the failure icon.
 */
package com.syvitec.cmm.custom;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitec.cmm.R;
import com.syvitec.cmm.utils.MyApplication;

public class CustomToast {
    /**
     * Shared by all three show methods and cancelMyToast; it always refers to the last toast
     * shown.
     */
    private static Toast mToast = null;
	
	/**
	 * res is a drawable resource id for the icon, and msg is the text shown below or beside it as
	 * the layout places it.
	 */
	public static void showToast(int res, String msg) {
		View mView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast, null);
		TextView tvToast = mView.findViewById(R.id.tv_toast);
		ImageView ivToast = mView.findViewById(R.id.iv_toast);

		if (mToast != null) {
			mToast.cancel();
		}
		tvToast.setText(msg);
		ivToast.setImageResource(res);


		mToast = new Toast(MyApplication.getContext());
		// Centred, and shifted 120 pixels vertically from the centre.
		mToast.setGravity(Gravity.CENTER, 0, -120);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(mView);
		mToast.show();
	}
	
	/**
	 * mToast stays set after cancelling, so later calls cancel the same toast again.
	 */
	public static void cancelMyToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	public static void showServeExceptionToast() {
		View mView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast, null);
		TextView tvToast = mView.findViewById(R.id.tv_toast);
		ImageView ivToast = mView.findViewById(R.id.iv_toast);

		if (mToast != null) {
			mToast.cancel();
		}
		tvToast.setText("服务器繁忙\n请稍后再试");
		ivToast.setImageResource(R.drawable.failure);


		mToast = new Toast(MyApplication.getContext());
		mToast.setGravity(Gravity.CENTER, 0, -120);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(mView);
		mToast.show();
	}

	public static void showNetExceptionToast(){
		View mView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.toast, null);
		TextView tvToast = mView.findViewById(R.id.tv_toast);
		ImageView ivToast = mView.findViewById(R.id.iv_toast);

		if (mToast != null) {
			mToast.cancel();
		}
		tvToast.setText("网络异常\n请检查网络设置");
		ivToast.setImageResource(R.drawable.failure);


		mToast = new Toast(MyApplication.getContext());
		mToast.setGravity(Gravity.CENTER, 0, -120);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(mView);
		mToast.show();
	}
}
