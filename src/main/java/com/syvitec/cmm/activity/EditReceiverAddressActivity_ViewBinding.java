/*
 * Binds the address-editing screen's views to the activity's fields and routes taps on three of
 * them to the activity's onViewClicked. The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it on the target. The select text, default icon
 * and save button also get a click listener, and their views are kept here as well. unbind then
 * nulls the activity's fields and detaches those listeners. It may run only once per binding.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.CustomTitleBar;

public class EditReceiverAddressActivity_ViewBinding implements Unbinder {
    private EditReceiverAddressActivity target;

    /**
     * These keep the three clickable views apart from the target's fields, because unbind nulls
     * those fields before it removes the listeners.
     */
    private View tvSelectView;
    private View ivDefaultView;
    private View btnSaveView;

    public EditReceiverAddressActivity_ViewBinding(EditReceiverAddressActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set;
        // otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public EditReceiverAddressActivity_ViewBinding(EditReceiverAddressActivity target, View source) {
        this.target = target;

        target.etEditReceiverAddressName = Utils.findRequiredViewAsType(source, R.id.et_edit_receiver_address_name, "field 'etEditReceiverAddressName'", EditText.class);
        target.etEditReceiverAddressMobile = Utils.findRequiredViewAsType(source, R.id.et_edit_receiver_address_mobile, "field 'etEditReceiverAddressMobile'", EditText.class);
        // Reused for each view that needs both a field and a listener: it is found once as a plain
        // View and then cast, so the field and the listener share one instance.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit_receiver_address_select, "field 'tvEditReceiverAddressSelect' and method 'onViewClicked'");
        target.tvEditReceiverAddressSelect = Utils.castView(view, R.id.tv_edit_receiver_address_select, "field 'tvEditReceiverAddressSelect'", TextView.class);
        tvSelectView = view;
        // Passes the tapped view on, so the single onViewClicked can tell the select text, default
        // icon and save button apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEditReceiverAddressContent = Utils.findRequiredViewAsType(source, R.id.et_edit_receiver_address_content, "field 'etEditReceiverAddressContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_receiver_address_default, "field 'ivEditReceiverAddressDefault' and method 'onViewClicked'");
        target.ivEditReceiverAddressDefault = Utils.castView(view, R.id.iv_edit_receiver_address_default, "field 'ivEditReceiverAddressDefault'", ImageView.class);
        ivDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit_receiver_address_save, "field 'btnEditReceiverAddressSave' and method 'onViewClicked'");
        target.btnEditReceiverAddressSave = Utils.castView(view, R.id.btn_edit_receiver_address_save, "field 'btnEditReceiverAddressSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarEditReceiverAddress = Utils.findRequiredViewAsType(source, R.id.title_bar_edit_receiver_address, "field 'titleBarEditReceiverAddress'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {
        EditReceiverAddressActivity target = this.target;
        // A second call finds target already null and throws, so the views are never detached
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEditReceiverAddressName = null;
        target.etEditReceiverAddressMobile = null;
        target.tvEditReceiverAddressSelect = null;
        target.etEditReceiverAddressContent = null;
        target.ivEditReceiverAddressDefault = null;
        target.btnEditReceiverAddressSave = null;
        target.titleBarEditReceiverAddress = null;

        // The stored references still point at the views here, even though the activity's fields
        // were cleared above.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        ivDefaultView.setOnClickListener(null);
        ivDefaultView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

    }
}
