/*
 * Looks up the issue-order detail screen's views under a root view and stores each one into the
 * matching field of SellerIssueOrderDetailActivity. Clicks on five of those views go to the
 * activity's single onViewClicked(View) handler. Every lookup is required, so the layout must
 * already be in place: a missing id or a view of the wrong class throws while binding. The five
 * clickable views are also kept in this object so that unbind can detach their listeners; unbind
 * then clears everything and may be called only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerIssueOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SellerIssueOrderDetailActivity target;

    /**
     * Kept only so unbind can remove the back image's click listener; the next four fields do the
     * same for the copy text and the agree, refuse and contact buttons.
     */
    private View view7f0801e0;
    private View view7f080449;
    private View view7f080075;
    private View view7f080077;
    private View view7f080076;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window content
     * and setContentView must already have run.
     */
    public SellerIssueOrderDetailActivity_ViewBinding(SellerIssueOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SellerIssueOrderDetailActivity_ViewBinding(final SellerIssueOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, with this description in the
        // message naming both the field and the click method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_issue_order_back, "field 'ivIssueOrderBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView before storing it, so a layout with
        // another widget under this id fails here rather than at first use.
        target.ivIssueOrderBack = Utils.castView(view, R.id.iv_issue_order_back, "field 'ivIssueOrderBack'", ImageView.class);
        view7f0801e0 = view;
        // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread
        // has run, so a fast double tap reaches onViewClicked once; the clicked view is passed on,
        // which is how onViewClicked tells the five sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views from here: they get no listener and are not kept in this object,
        // since unbind only needs to null the activity's fields for them.
        target.tvIssueOrderDetailTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_total_price, "field 'tvIssueOrderDetailTotalPrice'", TextView.class);
        target.tvIssueOrderDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_create_time, "field 'tvIssueOrderDetailCreateTime'", TextView.class);
        target.tvIssueOrderDetailBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_buyer_name, "field 'tvIssueOrderDetailBuyerName'", TextView.class);
        target.tvIssueOrderDetailBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_buyer_address, "field 'tvIssueOrderDetailBuyerAddress'", TextView.class);
        target.tvIssueOrderDetailDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_deliveryman_name, "field 'tvIssueOrderDetailDeliverymanName'", TextView.class);
        target.tvIssueOrderDetailRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_refund_reason, "field 'tvIssueOrderDetailRefundReason'", TextView.class);
        target.tvIssueOrderDetailRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_refund_price, "field 'tvIssueOrderDetailRefundPrice'", TextView.class);
        target.tvIssueOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_state, "field 'tvIssueOrderDetailState'", TextView.class);
        target.llIssueOrderDetailImages = Utils.findRequiredViewAsType(source, R.id.ll_issue_order_detail_images, "field 'llIssueOrderDetailImages'", LinearLayout.class);
        target.tvIssueOrderDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_shop_name, "field 'tvIssueOrderDetailShopName'", TextView.class);
        target.recyclerviewIssueOrderDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_issue_order_detail, "field 'recyclerviewIssueOrderDetail'", RecyclerView.class);
        target.tvIssueOrderDetailSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_sub_total, "field 'tvIssueOrderDetailSubTotal'", TextView.class);
        target.tvIssueOrderDetailCount = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_count, "field 'tvIssueOrderDetailCount'", TextView.class);
        target.tvIssueOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_order_number, "field 'tvIssueOrderDetailOrderNumber'", TextView.class);
        // The copy text follows the back button's pattern: field assigned, view kept for unbind,
        // clicks routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_issue_order_detail_order_number_copy, "field 'tvIssueOrderDetailOrderNumberCopy' and method 'onViewClicked'");
        target.tvIssueOrderDetailOrderNumberCopy = Utils.castView(view, R.id.tv_issue_order_detail_order_number_copy, "field 'tvIssueOrderDetailOrderNumberCopy'", TextView.class);
        view7f080449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIssueOrderDetailOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_order_create_time, "field 'tvIssueOrderDetailOrderCreateTime'", TextView.class);
        target.tvIssueOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_issue_order_detail_pay_time, "field 'tvIssueOrderDetailPayTime'", TextView.class);
        // The agree, refuse and contact buttons are bound the same way and share onViewClicked, so
        // the activity must branch on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.btn_issue_order_detail_agree, "field 'btnIssueOrderDetailAgree' and method 'onViewClicked'");
        target.btnIssueOrderDetailAgree = Utils.castView(view, R.id.btn_issue_order_detail_agree, "field 'btnIssueOrderDetailAgree'", Button.class);
        view7f080075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_issue_order_detail_refuse, "field 'btnIssueOrderDetailRefuse' and method 'onViewClicked'");
        target.btnIssueOrderDetailRefuse = Utils.castView(view, R.id.btn_issue_order_detail_refuse, "field 'btnIssueOrderDetailRefuse'", Button.class);
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_issue_order_detail_contact, "field 'btnIssueOrderDetailContact' and method 'onViewClicked'");
        target.btnIssueOrderDetailContact = Utils.castView(view, R.id.btn_issue_order_detail_contact, "field 'btnIssueOrderDetailContact'", Button.class);
        view7f080076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlIssueOrderDetailHandle = Utils.findRequiredViewAsType(source, R.id.rl_issue_order_detail_handle, "field 'rlIssueOrderDetailHandle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SellerIssueOrderDetailActivity target = this.target;
        // Clearing target first makes a repeated unbind throw IllegalStateException instead of
        // running again; unbind may be called at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references into the view tree.
        target.ivIssueOrderBack = null;
        target.tvIssueOrderDetailTotalPrice = null;
        target.tvIssueOrderDetailCreateTime = null;
        target.tvIssueOrderDetailBuyerName = null;
        target.tvIssueOrderDetailBuyerAddress = null;
        target.tvIssueOrderDetailDeliverymanName = null;
        target.tvIssueOrderDetailRefundReason = null;
        target.tvIssueOrderDetailRefundPrice = null;
        target.tvIssueOrderDetailState = null;
        target.llIssueOrderDetailImages = null;
        target.tvIssueOrderDetailShopName = null;
        target.recyclerviewIssueOrderDetail = null;
        target.tvIssueOrderDetailSubTotal = null;
        target.tvIssueOrderDetailCount = null;
        target.tvIssueOrderDetailOrderNumber = null;
        target.tvIssueOrderDetailOrderNumberCopy = null;
        target.tvIssueOrderDetailOrderCreateTime = null;
        target.tvIssueOrderDetailPayTime = null;
        target.btnIssueOrderDetailAgree = null;
        target.btnIssueOrderDetailRefuse = null;
        target.btnIssueOrderDetailContact = null;
        target.rlIssueOrderDetailHandle = null;

        // Listeners come off the kept views too, because each anonymous listener captured the
        // activity as target and would otherwise keep it reachable from those views.
        view7f0801e0.setOnClickListener(null);
        view7f0801e0 = null;
        view7f080449.setOnClickListener(null);
        view7f080449 = null;
        view7f080075.setOnClickListener(null);
        view7f080075 = null;
        view7f080077.setOnClickListener(null);
        view7f080077 = null;
        view7f080076.setOnClickListener(null);
        view7f080076 = null;
    }
}
