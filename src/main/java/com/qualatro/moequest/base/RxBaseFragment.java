/*
 * Gives each tab fragment a fixed setup order: the layout from getLayoutId is inflated without
 * attaching it to the container, and once the view exists its fields are bound before initViews
 * runs.
 */
package com.qualatro.moequest.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the tab's layout, binds its views, then lets it set them up.
 */
public abstract class RxBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, or the subclass would find its annotated views still
        // null there.
        ButterKnife.bind(this, view);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
