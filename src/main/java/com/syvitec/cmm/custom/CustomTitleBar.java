/*
 * A title bar view that inflates title_bar into itself. It reads the CustomTitleBar XML attributes
 * for title text, background colour, and the visibility of a left back image and a right text
 * button. Tapping the back image removes the current activity through ActivityManager. Tapping the
 * right button forwards to an optional listener. The public setters can change the bar later;
 * setShow_right_button reuses the text read from the attributes.
 */
package com.syvitec.cmm.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.utils.ActivityManager;

/**
 * Des:自定义TitleBar
 */
public class CustomTitleBar extends LinearLayout {
    private ImageView ivTitleBarBack;
    private TextView tvTitleBarRight, title;
    private RelativeLayout rlTitleBar;

    private int right_button_textColor;
    private float right_button_textSize;
    private int right_button_imageId;
    private int title_textColor;
    private float title_textSize;

    private OnRightClickListener onRightClickListener;

    private boolean show_left_button;
    private boolean show_right_button;
    private String right_button_text;
    private String title_text;
    private int title_background_color;

    /**
     * Uses the two-argument constructor, which is the one called when the view is inflated from
     * XML.
     */
    public CustomTitleBar(final Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below can find them right away.
        LayoutInflater.from(context).inflate(R.layout.title_bar,this,true);

        rlTitleBar = findViewById(R.id.rl_title_bar);
        ivTitleBarBack = findViewById(R.id.iv_title_bar_back);
        tvTitleBarRight = findViewById(R.id.tv_title_bar_right);
        title = findViewById(R.id.tv_title_bar_title);

        //引入自定义的属性集
        @SuppressWarnings("all") TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.CustomTitleBar);
        //初始化
        title_text = typedArray.getString(R.styleable.CustomTitleBar_title_text);
        // The background defaults to white when absent.
        title_background_color = typedArray.getColor(R.styleable.CustomTitleBar_title_background_color, Color.WHITE);

        // Both buttons are shown when their attribute is absent.
        show_left_button = typedArray.getBoolean(R.styleable.CustomTitleBar_show_left_button,true);

        // Null when the attribute is absent; setShow_right_button reads this field, so it must be
        // set before that call.
        right_button_text = typedArray.getString(R.styleable.CustomTitleBar_right_button_text);
        show_right_button = typedArray.getBoolean(R.styleable.CustomTitleBar_show_right_button,true);

        //recycled
        typedArray.recycle();

        // The setters run after recycle because every value they need has already been copied into
        // a field.
        setShow_left_button(show_left_button);

        setShow_right_button(show_right_button);

        setTitle_text(title_text);

        setTitle_background_color(title_background_color);

        //设置返回按钮的点击事件
        ivTitleBarBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image has no listener hook; it always removes the current activity.
                ActivityManager.getInstance().removeCurrent();
            }
        });
        //设置右侧文字按钮的点击事件
        tvTitleBarRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap does nothing.
                if(onRightClickListener != null){
                    onRightClickListener.onRightClick();
                }
            }
        });

    }

    //设置关于Right按钮的点击事件接口
    public interface OnRightClickListener{
        void onRightClick();
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener){
        this.onRightClickListener = onRightClickListener;
    }

    public ImageView getBack(){
        return ivTitleBarBack;
    }

    public RelativeLayout getLl(){
        return rlTitleBar;
    }

    public TextView getTitle(){
        return title;
    }

    public void setShow_left_button(boolean show_left_button) {
        // INVISIBLE rather than GONE keeps the button's space, so the title keeps its position.
        ivTitleBarBack.setVisibility(show_left_button ? VISIBLE : INVISIBLE);
    }

    /**
     * Each call also resets the text to the attribute value and the colour to a fixed green.
     */
    public void setShow_right_button(boolean show_right_button){
        tvTitleBarRight.setVisibility(show_right_button?VISIBLE:INVISIBLE);
        tvTitleBarRight.setText(right_button_text);
        tvTitleBarRight.setTextColor(Color.parseColor("#14e85f"));
    }

    public void setTitle_background_color(int title_background_color){
        rlTitleBar.setBackgroundColor(title_background_color);
    }

    public void setTitle_text(String title_text){
        title.setText(title_text);
    }

    public void setTitle_textColor(int title_textColor){
        title.setTextColor(title_textColor);
    }

    /**
     * The int goes to TextView.setTextSize, which reads it as scaled pixels.
     */
    public void setTitle_textSize(int title_textSize){
        title.setTextSize(title_textSize);
    }
}
