/*
 * Subclasses build their own view in initView and may override initData. The lifecycle callbacks
 * call both, and enterActivity starts screens from the attached context.
 */
package com.syvitec.cmm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tab fragments: context is set before initView(), the views are bound to the
 * fragment, and initData() runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for initView and enterActivity; it is null until onAttach runs, so neither may be
        // used on a fragment that is not attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container go unused because initView builds the view itself;
        // ButterKnife then binds the fragment's annotated fields inside that view.
        View view = initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are ready when initData touches them.
        initData();
    }

    public abstract View initView();

    public void initData() {
    }

    public void enterActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
