/*
 * Base fragment for pages that learn their visibility from setUserVisibleHint. onCreate builds the
 * presenter, onCreateView has the subclass assign rootView, and onActivityCreated runs initView,
 * then onVisible if the page counts as visible. A later hint calls onVisible and loadData, or
 * onInvisible, but only once the subclass has set isViewCreated. onDestroyView clears that flag
 * again, so hints that arrive while there is no view are only recorded.
 */
package com.zalletor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pager pages and the search pages. A pager tells a page when it is shown through
 * setUserVisibleHint; a page added straight to an activity counts as visible from the start.
 * Subclasses bind their views after onCreateView and set isViewCreated in initView.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    /**
     * True by default, so a page that never gets a hint is treated as visible; a pager's false
     * hint before creation overrides it.
     */
    protected boolean isUserVisible = true;
    protected boolean isViewCreated;
    /** Set once the page start has been sent, so that a page end is only sent after it. */
    protected boolean isPageVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        if (isUserVisible) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Before initView has run, the hint is only stored; onActivityCreated acts on it later.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
            // The first showing through onActivityCreated calls onVisible only; loadData runs for
            // showings that come through a hint.
            loadData();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isPageVisible = true;
    }

    protected void onInvisible() {
    }

    /** The page's name for the statistics. */
    public String getPageName() {
        // Each subclass reports its own simple class name without overriding this.
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();

    protected abstract void loadData();
}
