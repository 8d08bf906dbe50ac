/*
 * Connects MapActivity's view fields to the views with matching ids, routes clicks on the city
 * label to onViewClicked, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as the root for lookups. Each lookup is required and fails with a
 * message naming the field when its id is absent. unbind clears the fields and the click listener,
 * and a second call throws.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * The city label is kept here so unbind can still remove its click listener after the activity's
   * field has been set to null.
   */
  private View tvActivityMapCityView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_activity_map_city, "field 'tvActivityMapCity' and method 'onViewClicked'");
    target.tvActivityMapCity = Utils.castView(view, R.id.tv_activity_map_city, "field 'tvActivityMapCity'", TextView.class);
    tvActivityMapCityView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open city
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etActivityMapSearch = Utils.findRequiredViewAsType(source, R.id.et_activity_map_search, "field 'etActivityMapSearch'", EditText.class);
    target.lvActivityMapResult = Utils.findRequiredViewAsType(source, R.id.lv_activity_map_result, "field 'lvActivityMapResult'", ListView.class);
    target.llActivityMapResult = Utils.findRequiredViewAsType(source, R.id.ll_activity_map_result, "field 'llActivityMapResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityMapCity = null;
    target.etActivityMapSearch = null;
    target.lvActivityMapResult = null;
    target.llActivityMapResult = null;

    // The listener is removed through the saved view because target.tvActivityMapCity was cleared
    // just above.
    tvActivityMapCityView.setOnClickListener(null);
    tvActivityMapCityView = null;
  }
}
