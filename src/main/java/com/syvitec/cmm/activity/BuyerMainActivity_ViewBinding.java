/*
 * Fills the activity's six view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and each lookup requires a view with
 * that id and the expected type. unbind nulls its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class BuyerMainActivity_ViewBinding implements Unbinder {
  private BuyerMainActivity target;

  @UiThread
  public BuyerMainActivity_ViewBinding(BuyerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerMainActivity_ViewBinding(BuyerMainActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or the view has
    // another type.
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    target.rbMainCategory = Utils.findRequiredViewAsType(source, R.id.rb_main_category, "field 'rbMainCategory'", RadioButton.class);
    target.rbMainCart = Utils.findRequiredViewAsType(source, R.id.rb_main_cart, "field 'rbMainCart'", RadioButton.class);
    target.rbMainMy = Utils.findRequiredViewAsType(source, R.id.rb_main_my, "field 'rbMainMy'", RadioButton.class);
    target.rgMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgMainBottom'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMainContent = null;
    target.rbMainHome = null;
    target.rbMainCategory = null;
    target.rbMainCart = null;
    target.rbMainMy = null;
    target.rgMainBottom = null;
  }
}
