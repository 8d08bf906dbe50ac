/*
 * Subclasses supply only a layout id and an initData body, and onCreate runs them in a fixed
 * order. onDestroy drops the screen from ActivityManager again. enterActivity and the remove
 * helpers are shortcuts that screens call.
 */
package com.syvitec.cmm.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvitec.cmm.utils.ActivityManager;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, registers the screen in
 * ActivityManager, then runs initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the content just set; initData then runs with the fields already bound.
        ButterKnife.bind(this);
        ActivityManager.getInstance().add(this);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    public void enterActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // extras may be null, and the new screen then gets an intent with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void removeCurrentActivity() {
        ActivityManager.getInstance().remove(this);
    }

    public void removeAll() {
        ActivityManager.getInstance().removeAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }
}
