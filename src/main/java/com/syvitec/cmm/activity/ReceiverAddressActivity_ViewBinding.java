/*
 * Wires ReceiverAddressActivity's seven view fields to views found by id in a root view and routes
 * clicks on both add buttons to its onViewClicked. unbind nulls those fields, detaches the two
 * click listeners, and throws if it is called a second time.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ReceiverAddressActivity_ViewBinding implements Unbinder {
  private ReceiverAddressActivity target;

  /**
   * The add-button views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View viewAddEmpty;

  private View viewAdd;

  public ReceiverAddressActivity_ViewBinding(ReceiverAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiverAddressActivity_ViewBinding(final ReceiverAddressActivity target, View source) {
    this.target = target;

    target.lvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.lv_receiver_address, "field 'lvReceiverAddress'", ListView.class);
    target.ivNoReceiverAddress = Utils.findRequiredViewAsType(source, R.id.iv_no_receiver_address, "field 'ivNoReceiverAddress'", ImageView.class);
    target.tvNoReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_receiver_address, "field 'tvNoReceiverAddress'", TextView.class);
    View view;
    // findRequiredView throws with a message naming this field and method if the id is missing
    // from the layout. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_receiver_address_add_empty, "field 'btnReceiverAddressAddEmpty' and method 'onViewClicked'");
    target.btnReceiverAddressAddEmpty = Utils.castView(view, R.id.btn_receiver_address_add_empty, "field 'btnReceiverAddressAddEmpty'", Button.class);
    viewAddEmpty = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receiver_address_add, "field 'btnReceiverAddressAdd' and method 'onViewClicked'");
    target.btnReceiverAddressAdd = Utils.castView(view, R.id.btn_receiver_address_add, "field 'btnReceiverAddressAdd'", Button.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlReceiverAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiver_address, "field 'rlReceiverAddress'", RelativeLayout.class);
    target.llReceiverAddressEmpty = Utils.findRequiredViewAsType(source, R.id.ll_receiver_address_empty, "field 'llReceiverAddressEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceiverAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReceiverAddress = null;
    target.ivNoReceiverAddress = null;
    target.tvNoReceiverAddress = null;
    target.btnReceiverAddressAddEmpty = null;
    target.btnReceiverAddressAdd = null;
    target.rlReceiverAddress = null;
    target.llReceiverAddressEmpty = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity.
    viewAddEmpty.setOnClickListener(null);
    viewAddEmpty = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
