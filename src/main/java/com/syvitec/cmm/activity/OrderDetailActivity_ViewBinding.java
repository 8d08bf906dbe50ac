/*
 * Assigns every view the order detail activity declares to its field by id, searching the
 * activity's decor view or a given root. The back image, the evaluate button and the order number
 * copy text are each found once and cast to their field type. Each also gets a debounced listener
 * that passes the tapped view to onViewClicked, which tells them apart by id. Those three views
 * are kept in fields so unbind can remove their listeners after clearing every bound field.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The three view fields here hold only the clickable views, whose listeners unbind must clear.
   */
  private View ivOrderDetailBackView;

  private View btnItemMyOrderChildEvaluateView;

  private View tvOrderDetailOrderNumberCopyView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, which must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is not in the tree.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_back, "field 'ivOrderDetailBack' and method 'onViewClicked'");
    // castView checks the view already found against ImageView rather than searching again, so one
    // lookup serves both the field and the listener.
    target.ivOrderDetailBack = Utils.castView(view, R.id.iv_order_detail_back, "field 'ivOrderDetailBack'", ImageView.class);
    ivOrderDetailBackView = view;
    // DebouncingOnClickListener ignores taps that arrive right after one it has just handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need a
    // field.
    target.tvOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'tvOrderDetailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_item_my_order_child_evaluate, "field 'btnItemMyOrderChildEvaluate' and method 'onViewClicked'");
    target.btnItemMyOrderChildEvaluate = Utils.castView(view, R.id.btn_item_my_order_child_evaluate, "field 'btnItemMyOrderChildEvaluate'", Button.class);
    btnItemMyOrderChildEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_price_1, "field 'tvOrderDetailTotalPrice1'", TextView.class);
    target.tvOrderDetailDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_delivery_time, "field 'tvOrderDetailDeliveryTime'", TextView.class);
    target.tv_order_detail_create_fukuantime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_create_fukuantime, "field 'tv_order_detail_create_fukuantime'", TextView.class);
    target.tvOrderDetailBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_buyer_name, "field 'tvOrderDetailBuyerName'", TextView.class);
    target.tvOrderDetailBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_buyer_address, "field 'tvOrderDetailBuyerAddress'", TextView.class);
    target.tvOrderDetailDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliveryman_name, "field 'tvOrderDetailDeliverymanName'", TextView.class);
    target.recyclerviewOrderDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_order_detail, "field 'recyclerviewOrderDetail'", RecyclerView.class);
    target.tvOrderDetailTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_price_2, "field 'tvOrderDetailTotalPrice2'", TextView.class);
    target.tvOrderDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_count, "field 'tvOrderDetailCount'", TextView.class);
    target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
    target.tv_order_detail_total_number = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_number, "field 'tv_order_detail_total_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_order_number_copy, "field 'tvOrderDetailOrderNumberCopy' and method 'onViewClicked'");
    target.tvOrderDetailOrderNumberCopy = Utils.castView(view, R.id.tv_order_detail_order_number_copy, "field 'tvOrderDetailOrderNumberCopy'", TextView.class);
    tvOrderDetailOrderNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_create_time, "field 'tvOrderDetailCreateTime'", TextView.class);
    target.tvOrderDetailBuyerMaijiacall = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_buyer_maijiacall, "field 'tvOrderDetailBuyerMaijiacall'", TextView.class);
    target.tvOrderDetailDeliverymanPsyuancall = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliveryman_psyuancall, "field 'tvOrderDetailDeliverymanPsyuancall'", TextView.class);
    target.tvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'tvOrderDetailRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderDetailBack = null;
    target.tvOrderDetailStatus = null;
    target.btnItemMyOrderChildEvaluate = null;
    target.tvOrderDetailTotalPrice1 = null;
    target.tvOrderDetailDeliveryTime = null;
    target.tv_order_detail_create_fukuantime = null;
    target.tvOrderDetailBuyerName = null;
    target.tvOrderDetailBuyerAddress = null;
    target.tvOrderDetailDeliverymanName = null;
    target.recyclerviewOrderDetail = null;
    target.tvOrderDetailTotalPrice2 = null;
    target.tvOrderDetailCount = null;
    target.tvOrderDetailOrderNumber = null;
    target.tv_order_detail_total_number = null;
    target.tvOrderDetailOrderNumberCopy = null;
    target.tvOrderDetailCreateTime = null;
    target.tvOrderDetailBuyerMaijiacall = null;
    target.tvOrderDetailDeliverymanPsyuancall = null;
    target.tvOrderDetailRemark = null;

    // Listener removal runs after the fields are cleared and works on the views kept in this
    // class, not on the activity's fields.
    ivOrderDetailBackView.setOnClickListener(null);
    ivOrderDetailBackView = null;
    btnItemMyOrderChildEvaluateView.setOnClickListener(null);
    btnItemMyOrderChildEvaluateView = null;
    tvOrderDetailOrderNumberCopyView.setOnClickListener(null);
    tvOrderDetailOrderNumberCopyView = null;
  }
}
