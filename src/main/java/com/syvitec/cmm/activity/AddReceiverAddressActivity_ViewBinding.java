/*
 * Looks up the six views of AddReceiverAddressActivity by id under the given root and assigns them
 * to the activity's fields. It attaches debouncing click listeners to the address label, the
 * default toggle and the save button. All three listeners call the same onViewClicked(View), which
 * branches on the view id. The binding keeps its own references to those three views so unbind can
 * detach their listeners after clearing the activity's fields, and unbind may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class AddReceiverAddressActivity_ViewBinding implements Unbinder {
  private AddReceiverAddressActivity target;

  private View tvAddReceiverAddressSelectView;

  private View ivAddReceiverAddressDefaultView;

  private View btnAddReceiverAddressSaveView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AddReceiverAddressActivity_ViewBinding(AddReceiverAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReceiverAddressActivity_ViewBinding(final AddReceiverAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAddReceiverAddressName = Utils.findRequiredViewAsType(source, R.id.et_add_receiver_address_name, "field 'etAddReceiverAddressName'", EditText.class);
    target.etAddReceiverAddressMobile = Utils.findRequiredViewAsType(source, R.id.et_add_receiver_address_mobile, "field 'etAddReceiverAddressMobile'", EditText.class);
    // findRequiredView throws with this description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_add_receiver_address_select, "field 'tvAddReceiverAddressSelect' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout type change fails at bind
    // time.
    target.tvAddReceiverAddressSelect = Utils.castView(view, R.id.tv_add_receiver_address_select, "field 'tvAddReceiverAddressSelect'", TextView.class);
    tvAddReceiverAddressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the three sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // The content input has no click handling, so no separate view reference is kept for it.
    target.etAddReceiverAddressContent = Utils.findRequiredViewAsType(source, R.id.et_add_receiver_address_content, "field 'etAddReceiverAddressContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_receiver_address_default, "field 'ivAddReceiverAddressDefault' and method 'onViewClicked'");
    target.ivAddReceiverAddressDefault = Utils.castView(view, R.id.iv_add_receiver_address_default, "field 'ivAddReceiverAddressDefault'", ImageView.class);
    ivAddReceiverAddressDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_receiver_address_save, "field 'btnAddReceiverAddressSave' and method 'onViewClicked'");
    target.btnAddReceiverAddressSave = Utils.castView(view, R.id.btn_add_receiver_address_save, "field 'btnAddReceiverAddressSave'", Button.class);
    btnAddReceiverAddressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiverAddressActivity target = this.target;
    // target is nulled on the first call, so repeating unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etAddReceiverAddressName = null;
    target.etAddReceiverAddressMobile = null;
    target.tvAddReceiverAddressSelect = null;
    target.etAddReceiverAddressContent = null;
    target.ivAddReceiverAddressDefault = null;
    target.btnAddReceiverAddressSave = null;

    // Clears each listener before dropping the reference, so the views no longer hold listeners
    // that capture the activity.
    tvAddReceiverAddressSelectView.setOnClickListener(null);
    tvAddReceiverAddressSelectView = null;
    ivAddReceiverAddressDefaultView.setOnClickListener(null);
    ivAddReceiverAddressDefaultView = null;
    btnAddReceiverAddressSaveView.setOnClickListener(null);
    btnAddReceiverAddressSaveView = null;
  }
}
