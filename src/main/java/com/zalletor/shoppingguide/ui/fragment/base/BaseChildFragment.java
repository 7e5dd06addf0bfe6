/*
 * Base fragment for tabs that are switched with hide and show. onAttach stores the host activity
 * in a static field, onCreate builds the presenter before any view exists, and onCreateView lets
 * the subclass inflate rootView, then binds it with ButterKnife. onActivityCreated runs initView
 * and, for a tab not hidden, starts the first showing. Each later hide or show goes through
 * onHiddenChanged, which calls onInvisible, or onVisible and then lazyLoad.
 */
package com.zalletor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs, which IndexActivity shows and hides. The views are bound here, the set
 * up runs once the activity exists, and showing or hiding the tab calls onVisible / onInvisible.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The host activity; static so that the tabs' static helpers can reach it. */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    /** Set once the tab has been shown, so that a page end is only sent after a page start. */
    protected boolean hasShown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach overwrites the shared field, so it always holds the most recently attached
        // tab's activity.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView has to assign rootView, because the bind and the return both use it.
        createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // onHiddenChanged only fires when visibility changes, so a tab that starts visible is
        // shown by hand here, after initView has set up its views.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept in step with the hidden state before the callbacks run, so they can read it.
        isVisibleToUser = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
        hasShown = true;
        // lazyLoad runs on every showing, not just the first one.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();

    protected abstract void lazyLoad();
}
