/*
 * Shows a page with a top navigation RecyclerView, a tab strip, a view pager and loading and error
 * layouts, inside an AppBarLayout wrapped by a SwipeToLoadLayout. createView inflates the layout
 * and stores the swipe, coordinator and app-bar views. initView then adds the tab strip, collects
 * the floating-button views, links the app-bar offset to pull-to-refresh and marks the fragment
 * prepared. lazyLoad asks the NinePresenterImpl to load once the page is visible and the pager has
 * no adapter. The presenter is given this fragment as its IndexNineView, which exposes the views
 * through getters, and each pull-to-refresh is forwarded to presenter.refresh.
 */
package com.zalletor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.nine.presenter.NinePresenter;
import com.zalletor.shoppingguide.page.index.nine.presenter.NinePresenterImpl;
import com.zalletor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalletor.shoppingguide.ui.widget.HackyViewPager;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Creates the fragment through setArguments, so the title travels in the arguments Bundle
     * under the key "tag".
     */
    public static IndexNineNewFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // SwipeToLoadLayout
    public static SwipeToLoadLayout swipeLayout;
    // 悬浮按钮 - 布局
    private static RelativeLayout floatBtnLayout;
    // 悬浮按钮 - 数量布局，回到顶部布局
    private static LinearLayout floatNumLayout, floatToTopLayout;
    // 悬浮按钮 - 当前数量，总数量
    private static TextView currentNumText, totalNumText;
    // 折叠布局
    public static CoordinatorLayout coordinatorLayout;
    /**
     * These layout fields are static, so every instance shares them. They hold the views from the
     * most recent createView or initView call. scrollOffset records the last AppBarLayout
     * offset: 0 means fully expanded, and it is negative while collapsing.
     */
    public static AppBarLayout appBarLayout;
    // AppBarLayout 滚动偏移量
    public static int scrollOffset = 0;


    // 悬浮按钮数量布局
    public static LinearLayout getFloatNumLayout() {
        // Returns null until initView has run.
        return floatNumLayout;
    }

    // 悬浮按钮布局
    public static RelativeLayout getFloatBtnLayout() {
        // Returns null until initView has run.
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        // Returns null until initView has run.
        return floatToTopLayout;
    }

    // 指示器
    private CustomTabLayout tabLayout;


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Assigned in initPresenter. Both lazyLoad and onRefresh dereference it, so it must be set
     * before either runs.
     */
    NinePresenter presenter;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts analytics tracking under the class's simple name plus a fixed suffix, and
        // separately records the page with PageStatHelper.
        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        PageStatHelper.recordPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Guarded by hasShown, so hiding the page before tracking has begun makes no
        // AnalyticsAgent.onPageEnd() call.
        if (hasShown) AnalyticsAgent.onPageEnd();
    }


    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // initView uses swipeLayout and appBarLayout directly, so they must be assigned here
        // before it runs.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Answers with the child manager rather than the activity's, so any fragment added through
        // it is nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view that the presenter works against.
        presenter = new NinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loading waits until the fragment is both visible and prepared. This is reached from
        // initView and again whenever visibility changes.
        if (isVisibleToUser && isPrepared) {
            try {
                // Loading is skipped once the pager has an adapter, so repeated visibility changes
                // call loadData only while no adapter is set.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                // Any exception here, including a presenter that is still null, is only logged.
                // The page is left in whatever state it already had.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    protected void initView() {

        // The tab view is inflated without attaching it and then added explicitly. Until then
        // tabLayout is null, so getTabLayout returns null before initView.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // The lookup is confined to indicatorBase, so the id must exist in the inflated tab
        // layout. If it does not, tabLayout stays null and the next call throws.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);

        // 默认标签字体大小
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below turns it on only while the app bar is
        // fully expanded.
        swipeLayout.setRefreshEnabled(false);

        // 悬浮按钮布局
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // AppBarLayout 偏移监听，完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: an offset of 0 (fully expanded) enables pull-to-refresh, and an offset
                // of -120 after scrolling up disables it again.
                scrollOffset = verticalOffset;
                if (scrollOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared is set before lazyLoad is called, because lazyLoad returns without loading
        // unless both isPrepared and isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the eight bound fields through the binder's unbind. The static views stored
        // by createView and initView are not cleared here and keep referring to the last layout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Activity getHostActivity() {
        // activity is not declared in this class, so it comes from BaseChildFragment.
        return activity;
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this after setOnRefreshListener(this) in initView. The offset
        // listener permits it only at an app-bar offset of 0 or above.
        presenter.refresh();
    }


}
