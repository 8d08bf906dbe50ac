/*
 * Looks up every home view in source by id, casts it and writes it into the matching field of
 * target, adding a click listener that forwards to target.onViewClicked where one is wanted. The
 * clickable views are also kept in this object's own fields, because unbind still has to reach
 * them to remove their listeners after it has nulled the target's fields. The constructor needs
 * the inflated view tree, and unbind may run only once.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.youth.banner.Banner;

/**
 * Binds the home page views; search, city, the five category buttons and the retry button
 * route to target.onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding is spent.
   */
  private HomeFragment target;

  /**
   * Private copies of the eight clickable views, held only so unbind can detach their listeners.
   */
  private View btnDialogExceptionView;

  private View tvFragmentHomeCityView;

  private View tvHomeSearchView;

  private View rbHomeCategoryFruitView;

  private View rbHomeCategoryVegetableView;

  private View rbHomeCategoryMeatView;

  private View rbHomeCategoryEggView;

  private View rbHomeCategorySeafoodView;

  /**
   * Every lookup is required: a missing id throws at once with the quoted description naming the
   * field, and a view of the wrong class fails its cast the same way.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved here, then
    // given its listener.
    View view;
    target.ivDialogException = Utils.findRequiredViewAsType(source, R.id.iv_dialog_exception, "field 'ivDialogException'", ImageView.class);
    target.tvDialogException = Utils.findRequiredViewAsType(source, R.id.tv_dialog_exception, "field 'tvDialogException'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_exception, "field 'btnDialogException' and method 'onViewClicked'");
    target.btnDialogException = Utils.castView(view, R.id.btn_dialog_exception, "field 'btnDialogException'", Button.class);
    btnDialogExceptionView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run and
    // otherwise calls doClick, which passes the tapped view on so one handler serves all eight
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'llException'", LinearLayout.class);
    // clHome and homeBanner get fields only, with no listener.
    target.clHome = Utils.findRequiredViewAsType(source, R.id.cl_home, "field 'clHome'", CoordinatorLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_home_city, "field 'tvFragmentHomeCity' and method 'onViewClicked'");
    target.tvFragmentHomeCity = Utils.castView(view, R.id.tv_fragment_home_city, "field 'tvFragmentHomeCity'", TextView.class);
    tvFragmentHomeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvHomeTitle is bound as an ImageView despite its name, so the view with this id must be an
    // ImageView.
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_search, "field 'tvHomeSearch' and method 'onViewClicked'");
    target.tvHomeSearch = Utils.castView(view, R.id.tv_home_search, "field 'tvHomeSearch'", TextView.class);
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five category radio buttons all go to the same handler; the tapped button arrives as p0.
    view = Utils.findRequiredView(source, R.id.rb_home_category_fruit, "field 'rbHomeCategoryFruit' and method 'onViewClicked'");
    target.rbHomeCategoryFruit = Utils.castView(view, R.id.rb_home_category_fruit, "field 'rbHomeCategoryFruit'", RadioButton.class);
    rbHomeCategoryFruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_category_vegetable, "field 'rbHomeCategoryVegetable' and method 'onViewClicked'");
    target.rbHomeCategoryVegetable = Utils.castView(view, R.id.rb_home_category_vegetable, "field 'rbHomeCategoryVegetable'", RadioButton.class);
    rbHomeCategoryVegetableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_category_meat, "field 'rbHomeCategoryMeat' and method 'onViewClicked'");
    target.rbHomeCategoryMeat = Utils.castView(view, R.id.rb_home_category_meat, "field 'rbHomeCategoryMeat'", RadioButton.class);
    rbHomeCategoryMeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_category_egg, "field 'rbHomeCategoryEgg' and method 'onViewClicked'");
    target.rbHomeCategoryEgg = Utils.castView(view, R.id.rb_home_category_egg, "field 'rbHomeCategoryEgg'", RadioButton.class);
    rbHomeCategoryEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_category_seafood, "field 'rbHomeCategorySeafood' and method 'onViewClicked'");
    target.rbHomeCategorySeafood = Utils.castView(view, R.id.rb_home_category_seafood, "field 'rbHomeCategorySeafood'", RadioButton.class);
    rbHomeCategorySeafoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers get fields only, with no listener.
    target.rlFragmentHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_top, "field 'rlFragmentHomeTop'", RelativeLayout.class);
    target.rgHomeCategory = Utils.findRequiredViewAsType(source, R.id.rg_home_category, "field 'rgHomeCategory'", RadioGroup.class);
    target.flHomeCategory = Utils.findRequiredViewAsType(source, R.id.fl_home_category, "field 'flHomeCategory'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy lets this.target be cleared before the fields are.
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the view tree.
    target.ivDialogException = null;
    target.tvDialogException = null;
    target.btnDialogException = null;
    target.llException = null;
    target.clHome = null;
    target.homeBanner = null;
    target.tvFragmentHomeCity = null;
    target.tvHomeTitle = null;
    target.tvHomeSearch = null;
    target.rbHomeCategoryFruit = null;
    target.rbHomeCategoryVegetable = null;
    target.rbHomeCategoryMeat = null;
    target.rbHomeCategoryEgg = null;
    target.rbHomeCategorySeafood = null;
    target.rlFragmentHomeTop = null;
    target.rgHomeCategory = null;
    target.flHomeCategory = null;

    // Listeners come off through the saved views, since the target's fields are already null by
    // now; each listener captures target, so removing them releases it.
    btnDialogExceptionView.setOnClickListener(null);
    btnDialogExceptionView = null;
    tvFragmentHomeCityView.setOnClickListener(null);
    tvFragmentHomeCityView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    rbHomeCategoryFruitView.setOnClickListener(null);
    rbHomeCategoryFruitView = null;
    rbHomeCategoryVegetableView.setOnClickListener(null);
    rbHomeCategoryVegetableView = null;
    rbHomeCategoryMeatView.setOnClickListener(null);
    rbHomeCategoryMeatView = null;
    rbHomeCategoryEggView.setOnClickListener(null);
    rbHomeCategoryEggView = null;
    rbHomeCategorySeafoodView.setOnClickListener(null);
    rbHomeCategorySeafoodView = null;
  }
}
