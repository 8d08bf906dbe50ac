/*
 * Binds CreateOrderActivity's layout to its fields with ButterKnife's Utils helpers. The
 * constructor finds each required view under a source view and casts it into the activity's field.
 * For the five clickable views it also attaches a debouncing listener that forwards to
 * target.onClick. Those five views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must run once, after binding: it clears every field on the
 * activity and every stored view, and a second call throws.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private CreateOrderActivity target;

    /**
     * These views have click listeners attached and are kept only so that unbind can call
     * setOnClickListener(null) on each.
     */
    private View view7f0801d2;
    private View view7f0803ff;
    private View view7f08032f;
    private View view7f080330;
    private View view7f0801d3;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * window or the lookups fail for every missing id.
     */
    public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is fetched with findRequiredView and then cast with castView, so the
     * lookup's description names both the field and the onClick method in the error raised when
     * that id is absent.
     */
    public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvCreateOrderName = Utils.findRequiredViewAsType(source, R.id.tv_create_order_name, "field 'tvCreateOrderName'", TextView.class);
        target.tvCreateOrderMobile = Utils.findRequiredViewAsType(source, R.id.tv_create_order_mobile, "field 'tvCreateOrderMobile'", TextView.class);
        target.tvCreateOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_create_order_address, "field 'tvCreateOrderAddress'", TextView.class);
        // The local view variable is reused for each clickable view and is copied into its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_create_order_commit, "field 'ivCreateOrderCommit' and method 'onClick'");
        target.ivCreateOrderCommit = Utils.castView(view, R.id.iv_create_order_commit, "field 'ivCreateOrderCommit'", ImageView.class);
        view7f0801d2 = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a fast double tap on this view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick, which has to tell the views apart by
                // p0's id.
                target.onClick(p0);
            }
        });
        target.tvCreateOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_create_order_money, "field 'tvCreateOrderMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_create_order_add_address, "field 'tvCreateOrderAddAddress' and method 'onClick'");
        target.tvCreateOrderAddAddress = Utils.castView(view, R.id.tv_create_order_add_address, "field 'tvCreateOrderAddAddress'", TextView.class);
        view7f0803ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create_order_default_address, "field 'rlCreateOrderDefaultAddress' and method 'onClick'");
        target.rlCreateOrderDefaultAddress = Utils.castView(view, R.id.rl_create_order_default_address, "field 'rlCreateOrderDefaultAddress'", RelativeLayout.class);
        view7f08032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tvCreateOrderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_create_order_time, "field 'rlCreateOrderTime' and method 'onClick'");
        target.rlCreateOrderTime = Utils.castView(view, R.id.rl_create_order_time, "field 'rlCreateOrderTime'", RelativeLayout.class);
        view7f080330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and are not kept here, so unbind
        // only nulls their fields on the activity.
        target.rlCreateOrder = Utils.findRequiredViewAsType(source, R.id.rl_create_order, "field 'rlCreateOrder'", RelativeLayout.class);
        target.tvCreateOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_create_order_freight, "field 'tvCreateOrderFreight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_create_order_freight_detail, "field 'ivCreateOrderFreightDetail' and method 'onClick'");
        target.ivCreateOrderFreightDetail = Utils.castView(view, R.id.iv_create_order_freight_detail, "field 'ivCreateOrderFreightDetail'", ImageView.class);
        view7f0801d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlCreateOrderAddress = Utils.findRequiredViewAsType(source, R.id.rl_create_order_address, "field 'rlCreateOrderAddress'", RelativeLayout.class);
        target.lvCreateOrder = Utils.findRequiredViewAsType(source, R.id.lv_create_order, "field 'lvCreateOrder'", ListView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the null check and the clearing below work on
        // one value.
        CreateOrderActivity target = this.target;
        // A second call to unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCreateOrderName = null;
        target.tvCreateOrderMobile = null;
        target.tvCreateOrderAddress = null;
        target.ivCreateOrderCommit = null;
        target.tvCreateOrderMoney = null;
        target.tvCreateOrderAddAddress = null;
        target.rlCreateOrderDefaultAddress = null;
        target.tvCreateOrderTime = null;
        target.rlCreateOrderTime = null;
        target.rlCreateOrder = null;
        target.tvCreateOrderFreight = null;
        target.ivCreateOrderFreightDetail = null;
        target.rlCreateOrderAddress = null;
        target.lvCreateOrder = null;

        // The listeners are removed so these views stop holding the anonymous classes, which
        // capture target.
        view7f0801d2.setOnClickListener(null);
        view7f0801d2 = null;
        view7f0803ff.setOnClickListener(null);
        view7f0803ff = null;
        view7f08032f.setOnClickListener(null);
        view7f08032f = null;
        view7f080330.setOnClickListener(null);
        view7f080330 = null;
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
    }
}
