/*
 * Binds the seller release screen's views into SellerReleaseActivity's fields, looking up each id
 * under a root view and failing at once if one is missing or of another class. Four views get
 * debounced click listeners that all call the activity's onViewClicked with the clicked view: the
 * tijiao text, the commit button, the unit text and the back image. They are also kept here so
 * that unbind can detach those listeners. unbind clears the activity's fields and then the
 * listeners, and throws if the binding was already cleared.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerReleaseActivity_ViewBinding implements Unbinder {
    private SellerReleaseActivity target;

    /**
     * Kept for unbind; the next three fields hold the commit button, the unit text and the back
     * image in the same way.
     */
    private View view7f0804f4;
    private View view7f08008d;
    private View view7f0804f2;
    private View view7f080200;

    /**
     * Uses the window's decor view as root, so setContentView must have run before this binding is
     * made.
     */
    public SellerReleaseActivity_ViewBinding(SellerReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it to forward the
     * click.
     */
    public SellerReleaseActivity_ViewBinding(final SellerReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups: the view is found, checked against the given class and stored, with no
        // listener attached.
        target.etSellerReleaseGoodsName = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_name, "field 'etSellerReleaseGoodsName'", EditText.class);
        target.lay_seller_release_goods_unit_gson = Utils.findRequiredViewAsType(source, R.id.lay_seller_release_goods_unit_gson, "field 'lay_seller_release_goods_unit_gson'", LinearLayout.class);
        target.ed_seller_release_goods_unit_gson = Utils.findRequiredViewAsType(source, R.id.ed_seller_release_goods_unit_gson, "field 'ed_seller_release_goods_unit_gson'", EditText.class);
        // The tijiao text is both stored as a TextView and wired to onViewClicked; the description
        // names both, so a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.tv_seller_release_tijiao, "field 'tv_seller_release_tijiao' and method 'onViewClicked'");
        target.tv_seller_release_tijiao = Utils.castView(view, R.id.tv_seller_release_tijiao, "field 'tv_seller_release_tijiao'", TextView.class);
        view7f0804f4 = view;
        // Clicks arriving before the listener's posted reset has run on the main thread are
        // dropped, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_seller_release_goods_texture = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_texture, "field 'et_seller_release_goods_texture'", EditText.class);
        target.tv_seller_release_goods_unit_gson = Utils.findRequiredViewAsType(source, R.id.tv_seller_release_goods_unit_gson, "field 'tv_seller_release_goods_unit_gson'", TextView.class);
        target.etSellerReleaseGoodsAddress = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_address, "field 'etSellerReleaseGoodsAddress'", EditText.class);
        target.etSellerReleaseGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_specification, "field 'etSellerReleaseGoodsSpecification'", EditText.class);
        target.etSellerReleaseGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_price, "field 'etSellerReleaseGoodsPrice'", EditText.class);
        target.etSellerReleaseGoodsStock = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_stock, "field 'etSellerReleaseGoodsStock'", EditText.class);
        target.etSellerReleaseGoodsInformation = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_information, "field 'etSellerReleaseGoodsInformation'", EditText.class);
        // This id is bound as a TextView, not an EditText, so the field it is stored in must be
        // declared as TextView or a supertype.
        target.etSellerReleaseGoodsInformationWords = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_information_words, "field 'etSellerReleaseGoodsInformationWords'", TextView.class);
        target.recyclerviewSellerRelease = Utils.findRequiredViewAsType(source, R.id.recyclerview_seller_release, "field 'recyclerviewSellerRelease'", RecyclerView.class);
        // The commit button, unit text and back image follow the same pattern and share
        // onViewClicked, which must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_seller_release_commit, "field 'btnSellerReleaseCommit' and method 'onViewClicked'");
        target.btnSellerReleaseCommit = Utils.castView(view, R.id.btn_seller_release_commit, "field 'btnSellerReleaseCommit'", Button.class);
        view7f08008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seller_release_goods_unit, "field 'tvSellerReleaseGoodsUnit' and method 'onViewClicked'");
        target.tvSellerReleaseGoodsUnit = Utils.castView(view, R.id.tv_seller_release_goods_unit, "field 'tvSellerReleaseGoodsUnit'", TextView.class);
        view7f0804f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // labeled_gson is fetched without a class check, so any widget satisfies it; only the id's
        // presence is required.
        target.labeled_gson = Utils.findRequiredView(source, R.id.labeled_gson, "field 'labeled_gson'");
        target.etSellerReleaseGoodsMinNum = Utils.findRequiredViewAsType(source, R.id.et_seller_release_goods_min_num, "field 'etSellerReleaseGoodsMinNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_seller_release_back, "field 'ivSellerReleaseBack' and method 'onViewClicked'");
        target.ivSellerReleaseBack = Utils.castView(view, R.id.iv_seller_release_back, "field 'ivSellerReleaseBack'", ImageView.class);
        view7f080200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSellerReleaseGoodsImage = Utils.findRequiredViewAsType(source, R.id.ll_seller_release_goods_image, "field 'llSellerReleaseGoodsImage'", LinearLayout.class);
        target.tvSellerReleaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_seller_release_title, "field 'tvSellerReleaseTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SellerReleaseActivity target = this.target;
        // Nulling target before anything else makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including those without listeners, so the activity holds no
        // view references after unbind.
        target.etSellerReleaseGoodsName = null;
        target.lay_seller_release_goods_unit_gson = null;
        target.ed_seller_release_goods_unit_gson = null;
        target.tv_seller_release_tijiao = null;
        target.et_seller_release_goods_texture = null;
        target.tv_seller_release_goods_unit_gson = null;
        target.etSellerReleaseGoodsAddress = null;
        target.etSellerReleaseGoodsSpecification = null;
        target.etSellerReleaseGoodsPrice = null;
        target.etSellerReleaseGoodsStock = null;
        target.etSellerReleaseGoodsInformation = null;
        target.etSellerReleaseGoodsInformationWords = null;
        target.recyclerviewSellerRelease = null;
        target.btnSellerReleaseCommit = null;
        target.tvSellerReleaseGoodsUnit = null;
        target.labeled_gson = null;
        target.etSellerReleaseGoodsMinNum = null;
        target.ivSellerReleaseBack = null;
        target.llSellerReleaseGoodsImage = null;
        target.tvSellerReleaseTitle = null;

        // Listeners come off the four kept views too, because each one captured the activity and
        // would otherwise keep it reachable from those views.
        view7f0804f4.setOnClickListener(null);
        view7f0804f4 = null;
        view7f08008d.setOnClickListener(null);
        view7f08008d = null;
        view7f0804f2.setOnClickListener(null);
        view7f0804f2 = null;
        view7f080200.setOnClickListener(null);
        view7f080200 = null;
    }
}
