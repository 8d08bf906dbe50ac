/*
 * Binds ServiceContractActivity's single WebView field from the layout and clears it again on
 * unbind; no click listeners are involved, so nothing else needs detaching.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ServiceContractActivity_ViewBinding implements Unbinder {
  private ServiceContractActivity target;

  public ServiceContractActivity_ViewBinding(ServiceContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceContractActivity_ViewBinding(ServiceContractActivity target, View source) {
    this.target = target;

    // The lookup is required, so binding fails at once if the layout lacks
    // web_view_service_contract.
    target.webViewServiceContract = Utils.findRequiredViewAsType(source, R.id.web_view_service_contract, "field 'webViewServiceContract'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceContractActivity target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewServiceContract = null;
  }
}
