/*
 * Connects the views of the evaluation screen's layout to fields of an EvaluateActivity and sends
 * clicks on the photograph text view to the activity's onViewClicked. The constructor looks up
 * each view by resource id under a root view and casts it to the field's declared type. The one
 * clickable view is also kept in its own field, so unbind can still remove its listener after the
 * activity's fields have been cleared. unbind may run once per instance: it nulls every field the
 * constructor filled, and a second call throws.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.CustomTitleBar;
import com.syvitec.cmm.custom.RatingBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is what makes a
   * repeated unbind throw instead of running again.
   */
  private EvaluateActivity target;

  /**
   * Separate reference to the photograph view, kept because unbind nulls
   * target.tvEvaluatePhotograph before it detaches the click listener.
   */
  private View viewTvEvaluatePhotograph;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the layout must already be set on the activity, otherwise the required
   * lookups find nothing.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if the id is missing or the view has another
   * type; the quoted description names the field (and method) in that error message.
   */
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    target.ivEvaluateGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_goods_image, "field 'ivEvaluateGoodsImage'", ImageView.class);
    target.ratingBarEvaluateGoods = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate_goods, "field 'ratingBarEvaluateGoods'", RatingBarView.class);
    target.tvEvaluateGoods = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_goods, "field 'tvEvaluateGoods'", TextView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    // Looked up and cast in two steps because the same view is needed as the field value, as the
    // saved reference and as the listener's source.
    View view = Utils.findRequiredView(source, R.id.tv_evaluate_photograph, "field 'tvEvaluatePhotograph' and method 'onViewClicked'");
    target.tvEvaluatePhotograph = Utils.castView(view, R.id.tv_evaluate_photograph, "field 'tvEvaluatePhotograph'", TextView.class);
    viewTvEvaluatePhotograph = view;
    // A debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluateBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_business_license, "field 'tvEvaluateBusinessLicense'", TextView.class);
    target.ratingBarEvaluateConformity = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate_conformity, "field 'ratingBarEvaluateConformity'", RatingBarView.class);
    target.tvEvaluateConformity = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_conformity, "field 'tvEvaluateConformity'", TextView.class);
    target.ratingBarEvaluateQuality = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate_quality, "field 'ratingBarEvaluateQuality'", RatingBarView.class);
    target.tvEvaluateQuality = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_quality, "field 'tvEvaluateQuality'", TextView.class);
    target.ratingBarEvaluateServiceAttitude = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate_service_attitude, "field 'ratingBarEvaluateServiceAttitude'", RatingBarView.class);
    target.tvEvaluateServiceAttitude = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_service_attitude, "field 'tvEvaluateServiceAttitude'", TextView.class);
    target.ratingBarEvaluateLogisticSpeed = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate_logistic_speed, "field 'ratingBarEvaluateLogisticSpeed'", RatingBarView.class);
    target.tvEvaluateLogisticSpeed = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_logistic_speed, "field 'tvEvaluateLogisticSpeed'", TextView.class);
    target.titleBarEvaluate = Utils.findRequiredViewAsType(source, R.id.title_bar_evaluate, "field 'titleBarEvaluate'", CustomTitleBar.class);
    target.recyclerViewEvaluatePhotograph = Utils.findRequiredViewAsType(source, R.id.recyclerView_evaluate_photograph, "field 'recyclerViewEvaluatePhotograph'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference into a local because the field is cleared before the view fields are
    // nulled.
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEvaluateGoodsImage = null;
    target.ratingBarEvaluateGoods = null;
    target.tvEvaluateGoods = null;
    target.etEvaluate = null;
    target.tvEvaluatePhotograph = null;
    target.tvEvaluateBusinessLicense = null;
    target.ratingBarEvaluateConformity = null;
    target.tvEvaluateConformity = null;
    target.ratingBarEvaluateQuality = null;
    target.tvEvaluateQuality = null;
    target.ratingBarEvaluateServiceAttitude = null;
    target.tvEvaluateServiceAttitude = null;
    target.ratingBarEvaluateLogisticSpeed = null;
    target.tvEvaluateLogisticSpeed = null;
    target.titleBarEvaluate = null;
    target.recyclerViewEvaluatePhotograph = null;

    // Removing the listener ends the anonymous class's reference to the activity held by the view,
    // so the view no longer keeps the activity reachable.
    viewTvEvaluatePhotograph.setOnClickListener(null);
    viewTvEvaluatePhotograph = null;
  }
}
