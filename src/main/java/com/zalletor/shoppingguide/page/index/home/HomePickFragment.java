/*
 * Shows the home screen's curated goods grid with pull-to-refresh, handing loading to a
 * PickPresenterImpl that reaches the views through the HomeRecyclerViews getters. The base class
 * supplies the lifecycle: initRootView inflates the layout and onCreateView binds the views.
 * initView then reads the page name, builds a two-column grid, marks the view created and calls
 * loadData, which acts only when the page is visible and has its view. Several getters and the
 * retry path go to static methods of IndexHomeFragment, and onRefresh also calls back into the
 * hosting IndexActivity.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.home.presenter.PickPresenter;
import com.zalletor.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.zalletor.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * 首页 -精选Fragment
 *
 */

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
    AdapterView.OnItemClickListener, OnRefreshListener, HomeRecyclerViews {

  @Bind(R.id.swipe_target)
  RecyclerView recyclerNewsArrival;

  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;

  private PickPresenter presenter;
  private String pageName;
  /**
   * Both turn true in loadData; isShowTop is also set in onVisible and cleared in onInvisible. In
   * this class they are read only by the lifecycle debug logs.
   */
  private boolean isBuyTimerStarted = false;
  private boolean isShowTop = false;
  private boolean isDataLoaded = false;

  private GridLayoutManager layoutManager;
  /**
   * 创建实例
   */
  public static HomePickFragment newInstance(String pageName) {
    // page_name is read back in initView and passed to PageStatHelper.recordPage in onVisible.
    Bundle bundle = new Bundle();
    bundle.putString("page_name", pageName);
    HomePickFragment fragment = new HomePickFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onResume"
        + "-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop
        + "_"
        + isBuyTimerStarted);
  }

  @Override
  protected void onInvisible() {
    LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible"
        + "-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop
        + "_"
        + isBuyTimerStarted);
    super.onInvisible();
    isShowTop = false;
    // Page end is reported only while the base class isPageVisible flag is set and a host activity
    // exists to supply the application context.
    if (isPageVisible && null != mActivity) {
      AnalyticsAgent.onPageEnd();
      StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
    }
  }

  @Override
  protected void loadData() {
    if (isUserVisible && isViewCreated) {
      presenter.setPage(1);
      isBuyTimerStarted = true;
      isDataLoaded = true;
      isShowTop = true;
      // No adapter means a first load, so goods are requested. Otherwise the page counter is set
      // from the last visible grid position and nothing is fetched.
      if (recyclerNewsArrival.getAdapter() == null) {
        presenter.loadGoods();
      }else{
        presenter.setPage(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initView() {
    // getArguments is used without a null check, so the fragment must come from newInstance or
    // carry a page_name key; a missing key leaves pageName null.
    pageName = getArguments().getString("page_name");
    recyclerNewsArrival.setHasFixedSize(true);
    layoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerNewsArrival.setLayoutManager(layoutManager);
    recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(),
        5));
    isViewCreated = true;

    // Here the first load runs before the refresh listener is registered; both happen within this
    // one call.
    loadData();
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override
  public void initPresenter() {
    presenter = new PickPresenterImpl(this);
  }

  @Override
  public Activity getHostActivity() {
    return mActivity;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerNewsArrival;
  }

  @Override
  public SwipeToLoadLayout getRefreshLayout() {
    return mSwipeToLoadLayout;
  }

  /**
   * These getters hand out views held statically by IndexHomeFragment, not views from this
   * fragment's own layout.
   */
  @Override
  public RelativeLayout getEmptyLayout() {
    return IndexHomeFragment.getFloatButtonLayout();
  }

  @Override
  public LinearLayout getHeaderLayout() {
    return IndexHomeFragment.getFloatBtnNumLayout();
  }

  @Override
  public TextView getTitleText() {
    return IndexHomeFragment.getCurrentNumText();
  }

  @Override
  public TextView getSubtitleText() {
    return IndexHomeFragment.getTotalNumText();
  }

  @Override
  public LinearLayout getFilterLayout() {
    return IndexHomeFragment.getFloatToTopLayout();
  }

  @Override
  public View getDividerView() {
    return IndexHomeFragment.getCutLineView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Retry reloads through IndexHomeFragment.refreshAll rather than only through this page's
   * presenter.
   */
  @Override
  public void reloadData() {
    IndexHomeFragment.refreshAll();
  }
  @Override
  public GridLayoutManager getGridLayoutManager(){
    return layoutManager;
  }
  @Override
  protected void onVisible() {
    super.onVisible();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible"
        + "-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop
        + "_"
        + isBuyTimerStarted);
    // Without a host activity, the flag and all three analytics calls are skipped.
    if (null != mActivity) {
      isShowTop = true;
      AnalyticsAgent.onPageStart("首页列表_精选");
      StatService.onPageStart(mActivity.getApplicationContext(), "首页");
      PageStatHelper.recordPage(getPageName(), pageName);
    }
  }

  @Override
  public void onPageSelected(int position) {

  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Unlike the category page, no arguments are read here; page_name is read later in initView.
    rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public void onRefresh() {
    IndexHomeFragment.refreshFloatCount();
    presenter.loadGoods();
    // The host must be an IndexActivity, or this cast throws; after the goods reload it is told of
    // the refresh and asked to refresh its home state.
    IndexActivity activity = (IndexActivity) getActivity();
    activity.onHomeRefresh();
    activity.refreshHomeState();
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position,
      final long id) {
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.debug("IndexTodayNewsArrivalFragment_onPause"
        + "-isShowTop-isOtherBuyTimerStart-->"
        + isShowTop
        + "_"
        + isBuyTimerStarted);
  }
}
