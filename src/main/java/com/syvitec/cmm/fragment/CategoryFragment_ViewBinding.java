/*
 * Connects CategoryFragment's annotated fields and its search-click handler to views in an
 * inflated layout, and undoes this on unbind. The constructor looks up each id with a required
 * lookup that throws when the view is absent or has another type, so the layout must hold all
 * thirteen ids. The search text view is also kept in its own field, so that unbind can remove its
 * click listener after the fragment's fields have been cleared.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * Held separately because unbind nulls target.tvCategorySearch but still has to reach this
     * view to detach its listener.
     */
    private View tvCategorySearchView;

    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
        target.ivDialogException = Utils.findRequiredViewAsType(source, R.id.iv_dialog_exception, "field 'ivDialogException'", ImageView.class);
        target.tvDialogException = Utils.findRequiredViewAsType(source, R.id.tv_dialog_exception, "field 'tvDialogException'", TextView.class);
        target.btnDialogException = Utils.findRequiredViewAsType(source, R.id.btn_dialog_exception, "field 'btnDialogException'", Button.class);
        target.llException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'llException'", LinearLayout.class);
        target.rbCategoryVegetable = Utils.findRequiredViewAsType(source, R.id.rb_category_vegetable, "field 'rbCategoryVegetable'", RadioButton.class);
        target.rbCategorySeafood = Utils.findRequiredViewAsType(source, R.id.rb_category_seafood, "field 'rbCategorySeafood'", RadioButton.class);
        target.rbCategoryEgg = Utils.findRequiredViewAsType(source, R.id.rb_category_egg, "field 'rbCategoryEgg'", RadioButton.class);
        target.rbCategoryFruit = Utils.findRequiredViewAsType(source, R.id.rb_category_fruit, "field 'rbCategoryFruit'", RadioButton.class);
        target.rbCategoryMeat = Utils.findRequiredViewAsType(source, R.id.rb_category_meat, "field 'rbCategoryMeat'", RadioButton.class);
        target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
        target.flCategory = Utils.findRequiredViewAsType(source, R.id.fl_category, "field 'flCategory'", FrameLayout.class);
        // Looked up once as a plain View because it serves both a field and a click method; the
        // cast to TextView follows.
        View view = Utils.findRequiredView(source, R.id.tv_category_search, "field 'tvCategorySearch' and method 'onViewClicked'");
        target.tvCategorySearch = Utils.castView(view, R.id.tv_category_search, "field 'tvCategorySearch'", TextView.class);
        tvCategorySearchView = view;
        // The debouncing listener drops taps that arrive right after an accepted one, then calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCategory = null;
        target.ivDialogException = null;
        target.tvDialogException = null;
        target.btnDialogException = null;
        target.llException = null;
        target.rbCategoryVegetable = null;
        target.rbCategorySeafood = null;
        target.rbCategoryEgg = null;
        target.rbCategoryFruit = null;
        target.rbCategoryMeat = null;
        target.rgCategory = null;
        target.flCategory = null;
        target.tvCategorySearch = null;

        // Detaching the listener removes the view's reference to the anonymous listener, and so to
        // the fragment.
        tvCategorySearchView.setOnClickListener(null);
        tvCategorySearchView = null;
    }
}
