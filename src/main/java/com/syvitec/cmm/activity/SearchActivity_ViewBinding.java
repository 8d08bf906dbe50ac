/*
 * Fills SearchActivity's fields with the search box, the back icon, the price button, the result
 * list, the refresh layout, the list container and the empty-state text, and wires four debounced
 * click listeners. The price button is both stored in the activity and listened to. The
 * comprehensive and volume buttons are only listened to, so the activity gets no field for them.
 * unbind() clears the seven activity fields and the four listeners, and may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the search screen. The back icon calls the no-argument onViewClicked, the three sort
 * buttons the one taking the clicked view.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Private copies let unbind() detach the listeners; viewRadbtnComprehensive and viewRadbtnVolume
   * are this class's only references to those two buttons.
   */
  private View ivSearchBackView;

  private View radbtnPriceView;

  private View viewRadbtnComprehensive;

  private View viewRadbtnVolume;

  /**
   * Searches from the window's decor view, so the layout must already be set or a lookup throws.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // The back icon calls the no-argument onViewClicked(), a different overload from the one the
    // sort buttons use.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The activity field is named radbtn_price, so the description strings use that name too;
    // castView throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.radbtn_price, "field 'radbtn_price' and method 'onViewClicked'");
    target.radbtn_price = Utils.castView(view, R.id.radbtn_price, "field 'radbtn_price'", RadioButton.class);
    radbtnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerviewSearch'", RecyclerView.class);
    target.refreshLayoutSearch = Utils.findRequiredViewAsType(source, R.id.refresh_layout_search, "field 'refreshLayoutSearch'", SmartRefreshLayout.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", LinearLayout.class);
    target.tvSearchEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'tvSearchEmpty'", TextView.class);
    // Only a method is bound here, so the result is not cast, and any View at this id is accepted.
    view = Utils.findRequiredView(source, R.id.radbtn_comprehensive, "method 'onViewClicked'");
    viewRadbtnComprehensive = view;
    // Each sort button passes itself, so the handler tells price, comprehensive and volume apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radbtn_volume, "method 'onViewClicked'");
    viewRadbtnVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws here instead of failing on the nulled private views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearchBack = null;
    target.radbtn_price = null;
    target.recyclerviewSearch = null;
    target.refreshLayoutSearch = null;
    target.llSearchList = null;
    target.tvSearchEmpty = null;

    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    radbtnPriceView.setOnClickListener(null);
    radbtnPriceView = null;
    // Listeners on views that have no activity field are still removed, because each one captures
    // target.
    viewRadbtnComprehensive.setOnClickListener(null);
    viewRadbtnComprehensive = null;
    viewRadbtnVolume.setOnClickListener(null);
    viewRadbtnVolume = null;
  }
}
