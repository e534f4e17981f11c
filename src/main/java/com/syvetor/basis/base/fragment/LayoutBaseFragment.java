package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A fragment whose view is one layout: a subclass names it with {@link #getLayoutId()} and fills it in {@link #initView}. */
public abstract class LayoutBaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. initView runs before that, while the view is still detached.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }
}
