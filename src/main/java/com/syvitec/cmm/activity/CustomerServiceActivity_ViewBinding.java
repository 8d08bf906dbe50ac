/*
 * Looks up the phone TextView of CustomerServiceActivity, stores it in the activity, and sends
 * debounced taps to the activity's no-argument onViewClicked(); unbind() clears the field and the
 * listener, and may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the service phone text; a tap on it calls target.onViewClicked().
 */
public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View tvCustomerServicePhoneView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout has to be set
   * already.
   */
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view there is not a TextView. The tapped view is not
    // passed on, since the handler takes no argument.
    view = Utils.findRequiredView(source, R.id.tv_customer_service_phone, "field 'tvCustomerServicePhone' and method 'onViewClicked'");
    target.tvCustomerServicePhone = Utils.castView(view, R.id.tv_customer_service_phone, "field 'tvCustomerServicePhone'", TextView.class);
    tvCustomerServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // target serves as the bound flag, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerServicePhone = null;

    tvCustomerServicePhoneView.setOnClickListener(null);
    tvCustomerServicePhoneView = null;
  }
}
