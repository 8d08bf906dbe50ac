/*
 * Binds the ID card upload screen: two text fields for name and number, front and back photo
 * slots, and a commit button, all handed to the activity as typed fields. Only the two image slots
 * and the button get debouncing listeners. All three call the same onViewClicked, so the activity
 * tells them apart by the view it receives. unbind may run only once: it clears all five activity
 * fields and then detaches the three listeners.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the ID card form; the two photo slots and the commit button route to
 * target.onViewClicked.
 */
public class UploadIdCardActivity_ViewBinding implements Unbinder {
  private UploadIdCardActivity target;

  private View ivUploadIdCardFrontView;

  private View ivUploadIdCardVersoView;

  private View btnUploadIdCardCommitView;

  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    // Needs the content view to be set already, since every lookup happens inside the constructor.
    this(target, target.getWindow().getDecorView());
  }

  public UploadIdCardActivity_ViewBinding(final UploadIdCardActivity target, View source) {
    this.target = target;

    View view;
    // The text fields are bound first and get no listener. If an id is missing or its view is not
    // an EditText, construction throws.
    target.etUploadIdCardName = Utils.findRequiredViewAsType(source, R.id.et_upload_id_card_name, "field 'etUploadIdCardName'", EditText.class);
    target.etUploadIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_upload_id_card_number, "field 'etUploadIdCardNumber'", EditText.class);
    // The untyped view is kept in ivUploadIdCardFrontView because unbind must still reach it after
    // the typed activity field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_upload_id_card_front, "field 'ivUploadIdCardFront' and method 'onViewClicked'");
    target.ivUploadIdCardFront = Utils.castView(view, R.id.iv_upload_id_card_front, "field 'ivUploadIdCardFront'", ImageView.class);
    ivUploadIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_id_card_verso, "field 'ivUploadIdCardVerso' and method 'onViewClicked'");
    target.ivUploadIdCardVerso = Utils.castView(view, R.id.iv_upload_id_card_verso, "field 'ivUploadIdCardVerso'", ImageView.class);
    ivUploadIdCardVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view must be a Button in the layout, or castView throws before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.btn_upload_id_card_commit, "field 'btnUploadIdCardCommit' and method 'onViewClicked'");
    target.btnUploadIdCardCommit = Utils.castView(view, R.id.btn_upload_id_card_commit, "field 'btnUploadIdCardCommit'", Button.class);
    btnUploadIdCardCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // Fails fast on a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUploadIdCardName = null;
    target.etUploadIdCardNumber = null;
    target.ivUploadIdCardFront = null;
    target.ivUploadIdCardVerso = null;
    target.btnUploadIdCardCommit = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // class holds.
    ivUploadIdCardFrontView.setOnClickListener(null);
    ivUploadIdCardFrontView = null;
    ivUploadIdCardVersoView.setOnClickListener(null);
    ivUploadIdCardVersoView = null;
    btnUploadIdCardCommitView.setOnClickListener(null);
    btnUploadIdCardCommitView = null;
  }
}
