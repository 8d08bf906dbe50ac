/*
 * Swaps a content view for a shared error panel and back. showException hides the content, shows
 * the panel and fills its image, text and reload button. hideException reverses only the
 * visibility.
 */
package com.syvitec.cmm.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitec.cmm.R;

public class ExceptionUtils {
    /**
     * 展示异常页面
     *
     * @param llException 异常页面控件
     * @param onClickListener 按钮监听事件
     */
    public static void showException(View llException, View rv, int drawId, String message, View.OnClickListener onClickListener) {
        // The panel must contain the three ids looked up below; if one is missing, findViewById
        // returns null and the matching setter throws.
        llException.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        //        获取异常页面的三个控件
        ImageView mImageEmpty = llException.findViewById(R.id.iv_dialog_exception);
        TextView mTextEmpty = llException.findViewById(R.id.tv_dialog_exception);
        Button mButtonReload = llException.findViewById(R.id.btn_dialog_exception);
//        设置控件的状态
        mImageEmpty.setImageResource(drawId);
        mTextEmpty.setText(message);
        mButtonReload.setOnClickListener(onClickListener);
    }

    /**
     * 隐藏异常页面
     *
     * @param llException 异常页面控件
     */
    public static void hideException(View llException, View rv) {
        // The image, text and listener set by showException stay in place, and the next show
        // overwrites them.
        llException.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }
}
