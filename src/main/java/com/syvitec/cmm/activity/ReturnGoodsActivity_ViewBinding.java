/*
 * Binds the return-goods form into a ReturnGoodsActivity: a reason row, a check-all box, a commit
 * button, two lists, three text inputs and two labels. Construction looks up each view by id under
 * a source view and stores it in the activity. The three clickable views all forward to
 * target.onViewClicked(View), which must branch on the view id. These views are also kept here so
 * unbind can detach their listeners after it nulls every activity field. unbind may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.CustomerEditText;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsActivity target;

  /**
   * This field and the next two hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View rlReturnGoodsReasonView;

  private View cbReturnGoodsCheckAllView;

  private View btnReturnGoodsCommitView;

  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
    // The single-argument form binds against the activity's decor view, which exists only after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsActivity_ViewBinding(final ReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, the lookup throws with this description,
    // so the layout and the field must change together.
    view = Utils.findRequiredView(source, R.id.rl_return_goods_reason, "field 'rlReturnGoodsReason' and method 'onViewClicked'");
    target.rlReturnGoodsReason = Utils.castView(view, R.id.rl_return_goods_reason, "field 'rlReturnGoodsReason'", RelativeLayout.class);
    rlReturnGoodsReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_return_goods_check_all, "field 'cbReturnGoodsCheckAll' and method 'onViewClicked'");
    target.cbReturnGoodsCheckAll = Utils.castView(view, R.id.cb_return_goods_check_all, "field 'cbReturnGoodsCheckAll'", CheckBox.class);
    cbReturnGoodsCheckAllView = view;
    // A click listener on a CheckBox does not stop its own toggle, so onViewClicked sees the
    // checked state after it has already changed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are only looked up and cast, so unbind only has to null their fields.
    target.recyclerviewReturnGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_return_goods, "field 'recyclerviewReturnGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_return_goods_commit, "field 'btnReturnGoodsCommit' and method 'onViewClicked'");
    target.btnReturnGoodsCommit = Utils.castView(view, R.id.btn_return_goods_commit, "field 'btnReturnGoodsCommit'", Button.class);
    btnReturnGoodsCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnGoodsReason = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_reason, "field 'tvReturnGoodsReason'", TextView.class);
    target.recyclerviewReturnGoodsList = Utils.findRequiredViewAsType(source, R.id.recyclerview_return_goods_list, "field 'recyclerviewReturnGoodsList'", RecyclerView.class);
    // These inputs are cast to CustomerEditText, so the layout must declare that class for these
    // ids.
    target.etReturnGoodsState = Utils.findRequiredViewAsType(source, R.id.et_return_goods_state, "field 'etReturnGoodsState'", CustomerEditText.class);
    target.etReturnGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_return_goods_num, "field 'etReturnGoodsNum'", CustomerEditText.class);
    target.etReturnGoodsAll = Utils.findRequiredViewAsType(source, R.id.et_return_goods_all, "field 'etReturnGoodsAll'", CustomerEditText.class);
    target.tvReturnGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_freight, "field 'tvReturnGoodsFreight'", TextView.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturnGoodsReason = null;
    target.cbReturnGoodsCheckAll = null;
    target.recyclerviewReturnGoods = null;
    target.btnReturnGoodsCommit = null;
    target.tvReturnGoodsReason = null;
    target.recyclerviewReturnGoodsList = null;
    target.etReturnGoodsState = null;
    target.etReturnGoodsNum = null;
    target.etReturnGoodsAll = null;
    target.tvReturnGoodsFreight = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    rlReturnGoodsReasonView.setOnClickListener(null);
    rlReturnGoodsReasonView = null;
    cbReturnGoodsCheckAllView.setOnClickListener(null);
    cbReturnGoodsCheckAllView = null;
    btnReturnGoodsCommitView.setOnClickListener(null);
    btnReturnGoodsCommitView = null;
  }
}
