/*
 * Binds the six view fields of a UserEvaluateAdapter.viewHolder to views found under a source view
 * and clears them again on unbind. The constructor looks up each field by layout id through Butter
 * Knife's Utils.findRequiredViewAsType. That call fails with the quoted field description if a
 * view is missing or has another type. The stored target records whether bindings are live, so
 * unbind works once per binding.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * UserEvaluateAdapter的viewHolder组件的View的注解类
 */
public class UserEvaluateAdapter$viewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the same holder's fields; it becomes null once unbinding has run.
   */
  private UserEvaluateAdapter.viewHolder target;

  @UiThread
  public UserEvaluateAdapter$viewHolder_ViewBinding(UserEvaluateAdapter.viewHolder target,
      View source) {
    this.target = target;

    target.ivSeeEvaluateHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_see_evaluate_head_photo, "field 'ivSeeEvaluateHeadPhoto'", ImageView.class);
    target.tvSeeEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_see_evaluate_time, "field 'tvSeeEvaluateTime'", TextView.class);
    target.llSeeEvaluateStar = Utils.findRequiredViewAsType(source, R.id.ll_see_evaluate_star, "field 'llSeeEvaluateStar'", LinearLayout.class);
    target.tvSeeEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_see_evaluate_content, "field 'tvSeeEvaluateContent'", TextView.class);
    target.tvSeeEvaluateBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_see_evaluate_buyer_name, "field 'tvSeeEvaluateBuyerName'", TextView.class);
    target.llUserEvaluateItemImages = Utils.findRequiredViewAsType(source, R.id.ll_user_evaluate_item_images, "field 'llUserEvaluateItemImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEvaluateAdapter.viewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, which marks this binding as spent.
    this.target = null;

    target.ivSeeEvaluateHeadPhoto = null;
    target.tvSeeEvaluateTime = null;
    target.llSeeEvaluateStar = null;
    target.tvSeeEvaluateContent = null;
    target.tvSeeEvaluateBuyerName = null;
    target.llUserEvaluateItemImages = null;
  }
}
