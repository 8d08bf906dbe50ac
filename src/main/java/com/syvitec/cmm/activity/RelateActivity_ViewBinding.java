/*
 * Binds the about-page views into a RelateActivity: two clickable rows and the version label. Both
 * rows forward clicks to target.onViewClicked(View), which chooses the next screen by view id.
 * unbind clears the activity's fields and both listeners, and throws if it has already run.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class RelateActivity_ViewBinding implements Unbinder {
  private RelateActivity target;

  /**
   * This field and the next one hold the rows only so that unbind can detach their listeners.
   */
  private View rlRelateServiceContractView;

  private View rlRelatePrivacyPolicyView;

  public RelateActivity_ViewBinding(RelateActivity target) {
    // Searches under the window's decor view, so the activity must set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public RelateActivity_ViewBinding(final RelateActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception thrown when the row is missing or is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_relate_service_contract, "field 'rlRelateServiceContract' and method 'onViewClicked'");
    target.rlRelateServiceContract = Utils.castView(view, R.id.rl_relate_service_contract, "field 'rlRelateServiceContract'", RelativeLayout.class);
    rlRelateServiceContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relate_privacy_policy, "field 'rlRelatePrivacyPolicy' and method 'onViewClicked'");
    target.rlRelatePrivacyPolicy = Utils.castView(view, R.id.rl_relate_privacy_policy, "field 'rlRelatePrivacyPolicy'", RelativeLayout.class);
    rlRelatePrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label has no click handler, so it is only looked up and cast.
    target.tvRelateVersion = Utils.findRequiredViewAsType(source, R.id.tv_relate_version, "field 'tvRelateVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    RelateActivity target = this.target;
    // A null target means unbind already ran; the second call fails here rather than dereferencing
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRelateServiceContract = null;
    target.rlRelatePrivacyPolicy = null;
    target.tvRelateVersion = null;

    rlRelateServiceContractView.setOnClickListener(null);
    rlRelateServiceContractView = null;
    rlRelatePrivacyPolicyView.setOnClickListener(null);
    rlRelatePrivacyPolicyView = null;
  }
}
