/*
 * Connects the goods-detail screen's views to the fields of a GoodsDetailActivity and routes taps
 * on eleven of them to that activity's onViewClicked. The constructor looks up each view by
 * resource id inside a source view and casts it. It stores the result in the activity field. For
 * clickable views it also keeps the untyped View here and gives it a debouncing listener. unbind
 * reverses this work: it nulls every activity field, then detaches each stored listener, and it
 * may run only once per binding.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.CustomerScrollView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings were already
   * released, and unbind reports that as an IllegalStateException.
   */
  private GoodsDetailActivity target;

  /**
   * The eleven *View fields keep the clickable views as plain View, separate from the activity's
   * typed fields. unbind can therefore still reach them to detach listeners after it has nulled
   * the activity fields.
   */
  private View rlGoodsDetailChoiceView;

  private View tvGoodsDetailMoreEvaluateView;

  private View ivGoodsDetailBackNormalView;

  private View ivGoodsDetailBackScrollView;

  private View tvGoodsDetailHeadCommodityView;

  private View tvGoodsDetailHeadEvaluateView;

  private View tvGoodsDetailHeadDetailView;

  private View btnGoodsDetailAddCartView;

  private View radiobtnCallView;

  private View radiobtnShopView;

  private View tvItemChildCartShopOnClikView;

  /**
   * Binds against the window's decor view, so it must be called after the activity's content view
   * is set. If it runs earlier, the required lookups find nothing and throw.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when the id is absent from source or the view is not of the requested
   * class. The layout and these ids must therefore change together.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Views that only need a field are found and cast in one call. Views that also get a listener
    // are found first and cast separately, because the untyped View is kept for unbind.
    target.bannerGoodsDetail = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'bannerGoodsDetail'", Banner.class);
    target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
    target.tvGoodsDetailSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_spec, "field 'tvGoodsDetailSpec'", TextView.class);
    target.tvGoodsDetailSpec1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_spec_1, "field 'tvGoodsDetailSpec1'", TextView.class);
    target.tvGoodsDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_address, "field 'tvGoodsDetailAddress'", TextView.class);
    target.tvGoodsDetailMin = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_min, "field 'tvGoodsDetailMin'", TextView.class);
    target.tvGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_content, "field 'tvGoodsDetailContent'", TextView.class);
    target.tvGoodsDetailUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_unit_price, "field 'tvGoodsDetailUnitPrice'", TextView.class);
    target.tvGoodsDetailUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_unit, "field 'tvGoodsDetailUnit'", TextView.class);
    target.tvGoodsDetailCheckName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_check_name, "field 'tvGoodsDetailCheckName'", TextView.class);
    target.tvGoodDetailCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_check_number, "field 'tvGoodDetailCheckNumber'", TextView.class);
    target.tv_goods_detail_texture = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_texture, "field 'tv_goods_detail_texture'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    View view = Utils.findRequiredView(source, R.id.rl_goods_detail_choice, "field 'rlGoodsDetailChoice' and method 'onViewClicked'");
    target.rlGoodsDetailChoice = Utils.castView(view, R.id.rl_goods_detail_choice, "field 'rlGoodsDetailChoice'", RelativeLayout.class);
    rlGoodsDetailChoiceView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread runs its re-enable step. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same handler with the tapped view. The handler can
        // only tell the sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused for each clickable lookup. Its previous value is already saved
    // in its own field, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_more_evaluate, "field 'tvGoodsDetailMoreEvaluate' and method 'onViewClicked'");
    target.tvGoodsDetailMoreEvaluate = Utils.castView(view, R.id.tv_goods_detail_more_evaluate, "field 'tvGoodsDetailMoreEvaluate'", TextView.class);
    tvGoodsDetailMoreEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsDetailEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_evaluate, "field 'llGoodsDetailEvaluate'", LinearLayout.class);
    target.tvGoodsDetailEvaluateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_evaluate_empty, "field 'tvGoodsDetailEvaluateEmpty'", TextView.class);
    target.ivGoodsDetailBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_business_license, "field 'ivGoodsDetailBusinessLicense'", ImageView.class);
    target.llGoodsDetailImages = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_images, "field 'llGoodsDetailImages'", LinearLayout.class);
    // Bound as CustomerScrollView, so the layout must declare that class at this id. A plain
    // ScrollView there makes the cast check throw.
    target.scrollViewGoodsDetail = Utils.findRequiredViewAsType(source, R.id.scroll_view_goods_detail, "field 'scrollViewGoodsDetail'", CustomerScrollView.class);
    // Both back icons are bound and wired separately. Removing either from the layout breaks its
    // required lookup, even if the icon is never shown.
    view = Utils.findRequiredView(source, R.id.iv_goods_detail_back_normal, "field 'ivGoodsDetailBackNormal' and method 'onViewClicked'");
    target.ivGoodsDetailBackNormal = Utils.castView(view, R.id.iv_goods_detail_back_normal, "field 'ivGoodsDetailBackNormal'", ImageView.class);
    ivGoodsDetailBackNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_detail_back_scroll, "field 'ivGoodsDetailBackScroll' and method 'onViewClicked'");
    target.ivGoodsDetailBackScroll = Utils.castView(view, R.id.iv_goods_detail_back_scroll, "field 'ivGoodsDetailBackScroll'", ImageView.class);
    ivGoodsDetailBackScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_head_commodity, "field 'tvGoodsDetailHeadCommodity' and method 'onViewClicked'");
    target.tvGoodsDetailHeadCommodity = Utils.castView(view, R.id.tv_goods_detail_head_commodity, "field 'tvGoodsDetailHeadCommodity'", TextView.class);
    tvGoodsDetailHeadCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_head_evaluate, "field 'tvGoodsDetailHeadEvaluate' and method 'onViewClicked'");
    target.tvGoodsDetailHeadEvaluate = Utils.castView(view, R.id.tv_goods_detail_head_evaluate, "field 'tvGoodsDetailHeadEvaluate'", TextView.class);
    tvGoodsDetailHeadEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_head_detail, "field 'tvGoodsDetailHeadDetail' and method 'onViewClicked'");
    target.tvGoodsDetailHeadDetail = Utils.castView(view, R.id.tv_goods_detail_head_detail, "field 'tvGoodsDetailHeadDetail'", TextView.class);
    tvGoodsDetailHeadDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsDetailHeadTab = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_head_tab, "field 'llGoodsDetailHeadTab'", LinearLayout.class);
    target.rlGoodsDetailHead = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_head, "field 'rlGoodsDetailHead'", RelativeLayout.class);
    // The listener is attached to the untyped View, so it works whatever class the field is cast
    // to.
    view = Utils.findRequiredView(source, R.id.btn_goods_detail_add_cart, "field 'btnGoodsDetailAddCart' and method 'onViewClicked'");
    target.btnGoodsDetailAddCart = Utils.castView(view, R.id.btn_goods_detail_add_cart, "field 'btnGoodsDetailAddCart'", Button.class);
    btnGoodsDetailAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail, "field 'rlGoodsDetail'", RelativeLayout.class);
    target.tvGoodDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_1, "field 'tvGoodDetail1'", TextView.class);
    target.ivGoodsDetailHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_head_photo, "field 'ivGoodsDetailHeadPhoto'", ImageView.class);
    // The field name starts with tv while the id starts with iv. The lookup goes by the id and
    // casts to TextView, so that id must name a TextView in the layout.
    target.tvGoodsDetailNickname = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_nickname, "field 'tvGoodsDetailNickname'", TextView.class);
    target.tvGoodsDetailEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_evaluate, "field 'tvGoodsDetailEvaluate'", TextView.class);
    // The two RadioButtons get click listeners, not checked-change listeners. onViewClicked
    // therefore runs on every tap, even when the button is already checked.
    view = Utils.findRequiredView(source, R.id.radiobtn_call, "field 'radiobtn_call' and method 'onViewClicked'");
    target.radiobtn_call = Utils.castView(view, R.id.radiobtn_call, "field 'radiobtn_call'", RadioButton.class);
    radiobtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobtn_shop, "field 'radiobtn_shop' and method 'onViewClicked'");
    target.radiobtn_shop = Utils.castView(view, R.id.radiobtn_shop, "field 'radiobtn_shop'", RadioButton.class);
    radiobtnShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_xiaoliang_selo = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang_selo, "field 'tv_xiaoliang_selo'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.cons_goods_detail_head = Utils.findRequiredViewAsType(source, R.id.cons_goods_detail_head, "field 'cons_goods_detail_head'", ConstraintLayout.class);
    // The id keeps its mixed-case spelling. The lookup fails unless the layout spells it exactly
    // the same way.
    view = Utils.findRequiredView(source, R.id.tv_item_child_cart_shop_onClik, "field 'tv_item_child_cart_shop_onClik' and method 'onViewClicked'");
    target.tv_item_child_cart_shop_onClik = Utils.castView(view, R.id.tv_item_child_cart_shop_onClik, "field 'tv_item_child_cart_shop_onClik'", TextView.class);
    tvItemChildCartShopOnClikView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here. A field added to the constructor needs
    // a matching line, or the activity keeps holding that view.
    target.bannerGoodsDetail = null;
    target.tvGoodsDetailName = null;
    target.tvGoodsDetailSpec = null;
    target.tvGoodsDetailSpec1 = null;
    target.tvGoodsDetailAddress = null;
    target.tvGoodsDetailMin = null;
    target.tvGoodsDetailContent = null;
    target.tvGoodsDetailUnitPrice = null;
    target.tvGoodsDetailUnit = null;
    target.tvGoodsDetailCheckName = null;
    target.tvGoodDetailCheckNumber = null;
    target.tv_goods_detail_texture = null;
    target.rlGoodsDetailChoice = null;
    target.tvGoodsDetailMoreEvaluate = null;
    target.llGoodsDetailEvaluate = null;
    target.tvGoodsDetailEvaluateEmpty = null;
    target.ivGoodsDetailBusinessLicense = null;
    target.llGoodsDetailImages = null;
    target.scrollViewGoodsDetail = null;
    target.ivGoodsDetailBackNormal = null;
    target.ivGoodsDetailBackScroll = null;
    target.tvGoodsDetailHeadCommodity = null;
    target.tvGoodsDetailHeadEvaluate = null;
    target.tvGoodsDetailHeadDetail = null;
    target.llGoodsDetailHeadTab = null;
    target.rlGoodsDetailHead = null;
    target.btnGoodsDetailAddCart = null;
    target.rlGoodsDetail = null;
    target.tvGoodDetail1 = null;
    target.ivGoodsDetailHeadPhoto = null;
    target.tvGoodsDetailNickname = null;
    target.tvGoodsDetailEvaluate = null;
    target.radiobtn_call = null;
    target.radiobtn_shop = null;
    target.tv_xiaoliang_selo = null;
    target.tv_xiaoliang = null;
    target.cons_goods_detail_head = null;
    target.tv_item_child_cart_shop_onClik = null;

    // Listeners are removed through this class's saved View fields because the activity's fields
    // were just nulled. Calling setOnClickListener through target's fields here would throw
    // NullPointerException.
    rlGoodsDetailChoiceView.setOnClickListener(null);
    rlGoodsDetailChoiceView = null;
    tvGoodsDetailMoreEvaluateView.setOnClickListener(null);
    tvGoodsDetailMoreEvaluateView = null;
    ivGoodsDetailBackNormalView.setOnClickListener(null);
    ivGoodsDetailBackNormalView = null;
    ivGoodsDetailBackScrollView.setOnClickListener(null);
    ivGoodsDetailBackScrollView = null;
    tvGoodsDetailHeadCommodityView.setOnClickListener(null);
    tvGoodsDetailHeadCommodityView = null;
    tvGoodsDetailHeadEvaluateView.setOnClickListener(null);
    tvGoodsDetailHeadEvaluateView = null;
    tvGoodsDetailHeadDetailView.setOnClickListener(null);
    tvGoodsDetailHeadDetailView = null;
    btnGoodsDetailAddCartView.setOnClickListener(null);
    btnGoodsDetailAddCartView = null;
    radiobtnCallView.setOnClickListener(null);
    radiobtnCallView = null;
    radiobtnShopView.setOnClickListener(null);
    radiobtnShopView = null;
    tvItemChildCartShopOnClikView.setOnClickListener(null);
    tvItemChildCartShopOnClikView = null;
  }
}
