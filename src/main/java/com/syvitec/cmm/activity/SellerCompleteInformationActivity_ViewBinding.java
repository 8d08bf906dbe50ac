/*
 * Binds the complete-information form's views into a SellerCompleteInformationActivity and sends
 * taps on seven of them to the activity's onViewClicked. Those seven are the business-licence
 * photo icon, the complete button, the switch text, the category, address and market rows, and the
 * back icon. The name, detail-address and mobile fields and the category, address and market
 * labels are bound without listeners. Each clickable view is also held in one of this object's own
 * fields, so unbind can detach its listener. unbind nulls all thirteen bound fields on the
 * activity and may run only once after construction.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerCompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and then uses the null check to reject a second call.
   */
  private SellerCompleteInformationActivity target;

  /**
   * Each of the seven View fields below holds one clickable view, so unbind can remove its
   * listener after the activity's fields are nulled.
   */
  private View view2131231624;

  private View view2131230779;

  private View view2131231749;

  private View view2131231627;

  private View view2131231630;

  private View view2131231632;

  private View view2131231623;

  public SellerCompleteInformationActivity_ViewBinding(SellerCompleteInformationActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SellerCompleteInformationActivity_ViewBinding(final SellerCompleteInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. A missing id, or a view of another class, throws
    // IllegalStateException with the field name in the message.
    target.etSellerCompleteInformationName = Utils.findRequiredViewAsType(source, R.id.et_seller_complete_information_name, "field 'etSellerCompleteInformationName'", EditText.class);
    // The view is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the listener below.
    view = Utils.findRequiredView(source, R.id.iv_seller_complete_information_shoot_business_license, "field 'ivSellerCompleteInformationShootBusinessLicense' and method 'onViewClicked'");
    target.ivSellerCompleteInformationShootBusinessLicense = Utils.castView(view, R.id.iv_seller_complete_information_shoot_business_license, "field 'ivSellerCompleteInformationShootBusinessLicense'", ImageView.class);
    view2131231624 = view;
    // The debouncing listener ignores further taps until its re-enable task, posted to the main
    // thread, has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same onViewClicked, so the activity has to tell the
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller_complete_information_complete, "field 'btnSellerCompleteInformationComplete' and method 'onViewClicked'");
    target.btnSellerCompleteInformationComplete = Utils.castView(view, R.id.btn_seller_complete_information_complete, "field 'btnSellerCompleteInformationComplete'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_complete_information_switch, "field 'tvSellerCompleteInformationSwitch' and method 'onViewClicked'");
    target.tvSellerCompleteInformationSwitch = Utils.castView(view, R.id.tv_seller_complete_information_switch, "field 'tvSellerCompleteInformationSwitch'", TextView.class);
    view2131231749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The category label gets no listener; taps for category selection reach onViewClicked only
    // through the row bound next.
    target.tvSellerCompleteInformationSelectCategory = Utils.findRequiredViewAsType(source, R.id.tv_seller_complete_information_select_category, "field 'tvSellerCompleteInformationSelectCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_complete_information_select_category, "field 'rlSellerCompleteInformationSelectCategory' and method 'onViewClicked'");
    target.rlSellerCompleteInformationSelectCategory = Utils.castView(view, R.id.rl_seller_complete_information_select_category, "field 'rlSellerCompleteInformationSelectCategory'", RelativeLayout.class);
    view2131231627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellerCompleteInformationSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_complete_information_select_address, "field 'tvSellerCompleteInformationSelectAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_complete_information_select_address, "field 'rlSellerCompleteInformationSelectAddress' and method 'onViewClicked'");
    target.rlSellerCompleteInformationSelectAddress = Utils.castView(view, R.id.rl_seller_complete_information_select_address, "field 'rlSellerCompleteInformationSelectAddress'", RelativeLayout.class);
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail-address and mobile fields are input-only and get no listener.
    target.etSellerCompleteInformationDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_seller_complete_information_detail_address, "field 'etSellerCompleteInformationDetailAddress'", EditText.class);
    target.etSellerCompleteInformationMobile = Utils.findRequiredViewAsType(source, R.id.et_seller_complete_information_mobile, "field 'etSellerCompleteInformationMobile'", EditText.class);
    target.tvSellerCompleteInformationSelectMarket = Utils.findRequiredViewAsType(source, R.id.tv_seller_complete_information_select_market, "field 'tvSellerCompleteInformationSelectMarket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_complete_information_select_market, "field 'rlSellerCompleteInformationSelectMarket' and method 'onViewClicked'");
    target.rlSellerCompleteInformationSelectMarket = Utils.castView(view, R.id.rl_seller_complete_information_select_market, "field 'rlSellerCompleteInformationSelectMarket'", RelativeLayout.class);
    view2131231632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seller_complete_information_back, "field 'ivSellerCompleteInformationBack' and method 'onViewClicked'");
    target.ivSellerCompleteInformationBack = Utils.castView(view, R.id.iv_seller_complete_information_back, "field 'ivSellerCompleteInformationBack'", ImageView.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerCompleteInformationActivity target = this.target;
    // The field is copied to a local before it is nulled, so the rest of the method can still use
    // the activity while any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a torn-down layout.
    target.etSellerCompleteInformationName = null;
    target.ivSellerCompleteInformationShootBusinessLicense = null;
    target.btnSellerCompleteInformationComplete = null;
    target.tvSellerCompleteInformationSwitch = null;
    target.tvSellerCompleteInformationSelectCategory = null;
    target.rlSellerCompleteInformationSelectCategory = null;
    target.tvSellerCompleteInformationSelectAddress = null;
    target.rlSellerCompleteInformationSelectAddress = null;
    target.etSellerCompleteInformationDetailAddress = null;
    target.etSellerCompleteInformationMobile = null;
    target.tvSellerCompleteInformationSelectMarket = null;
    target.rlSellerCompleteInformationSelectMarket = null;
    target.ivSellerCompleteInformationBack = null;

    // Clearing each listener drops its captured reference to the activity, so a view that outlives
    // the screen does not keep the activity reachable.
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231749.setOnClickListener(null);
    view2131231749 = null;
    view2131231627.setOnClickListener(null);
    view2131231627 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131231632.setOnClickListener(null);
    view2131231632 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
  }
}
