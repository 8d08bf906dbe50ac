/*
 * Finds the agreement WebView by id under the given root, or under the window's decor view when no
 * root is given, and stores it in the activity's field. unbind clears that field and throws if the
 * binding was already cleared.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView, so the field is never left null
    // after binding.
    target.webViewAgreement = Utils.findRequiredViewAsType(source, R.id.web_view_agreement, "field 'webViewAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webViewAgreement = null;
  }
}
