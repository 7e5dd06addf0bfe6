/*
 * Shows one category's goods on the home screen in a two-column grid with pull-to-refresh. Loading
 * and list state go to a CategoryPresenterImpl, which reaches the views through the
 * HomeGoodsListViews getters. The base class drives setup: initRootView inflates the layout and
 * reads the category arguments, onCreateView binds the views, and initView configures the grid,
 * marks the view created and calls loadData. loadData acts only once the page is both visible to
 * the user and has its view, so it can run from initView or later. onVisible and onInvisible pair
 * page-start and page-end analytics keyed by the category name.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.zalletor.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.zalletor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * 首页 - 分类商品
 *
 */

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeGoodsListViews {

  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  /**
   * The empty, header, footer, title, subtitle and divider getters return views from this
   * IndexHomeFragment object rather than from this fragment's own layout.
   */
  IndexHomeFragment indexFragment = new IndexHomeFragment();
  @Bind(R.id.order_view_today_category)
  GoodsListOrderByView orderView;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  private GridLayoutManager layoutManager;
  private CategoryPresenter presenter;
  /**
   * Stays empty when the arguments carry an empty id; getListTag hands this value to the
   * presenter.
   */
  private String categoryId = "";
  private String categoryName = "";

  /**
   * 创建实例
   */
  public static HomeCategoryFragment newInstance(String categoryName, int primatyId) {
    // The int id is stored as text because initRootView reads both keys with getString, so
    // ("Shoes", 12) gives category_id "12". A null name becomes the text "null" through the
    // concatenation, which initRootView then keeps instead of the empty default.
    Bundle bundle = new Bundle();
    bundle.putString("category_id", primatyId + "");
    bundle.putString("category_name", categoryName + "");
    HomeCategoryFragment fragment = new HomeCategoryFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // Page-end events go out only while the base class flag isPageVisible is set.
    if (isPageVisible) {
      AnalyticsAgent.onPageEnd();
      StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
    }
  }

  @Override
  protected void loadData() {
    // Both flags must hold; if the view exists but the page is not yet visible, nothing loads
    // until loadData runs again.
    if (isUserVisible && isViewCreated) {
      presenter.setPage(1);
      // No adapter means nothing has been shown yet, so banner, top goods and goods (code 70002)
      // are all requested. With an adapter already set, the page counter is set from the last
      // visible grid position instead.
      if (recyclerGoodsList.getAdapter() == null) {
        presenter.loadBanner();
        presenter.loadTopGoods();
        // first load
        presenter.loadGoods(70002);
      } else {
        presenter.setPage(layoutManager.findLastVisibleItemPosition());
      }
    }
  }

  @Override
  protected void initView() {
    recyclerGoodsList.setHasFixedSize(true);
    // Two columns; the presenter gets this same manager through getGridLayoutManager.
    layoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
        10005, 5));

    mSwipeToLoadLayout.setOnRefreshListener(this);
    // Must be set before the loadData call below, or its guard would skip the first load.
    isViewCreated = true;

    loadData();
  }

  @Override
  public void initPresenter() {
    presenter = new CategoryPresenterImpl(this);
  }

  @Override
  public Activity getHostActivity() {
    return mActivity;
  }

  @Override
  public BetterRecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override
  public String getListTag() {
    return categoryId;
  }

  @Override
  public SwipeToLoadLayout getRefreshLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public GridLayoutManager getGridLayoutManager() {
    return layoutManager;
  }

  @Override
  public RelativeLayout getEmptyLayout() {
    return indexFragment.getFloatButtonLayout();
  }

  @Override
  public LinearLayout getHeaderLayout() {
    return indexFragment.getFloatBtnNumLayout();
  }

  @Override
  public TextView getTitleText() {
    return indexFragment.getCurrentNumText();
  }

  @Override
  public TextView getSubtitleText() {
    return indexFragment.getTotalNumText();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The @Bind fields are null until this runs and null again after onDestroyView.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onItemClick(int index) {

  }

  @Override
  public LinearLayout getFooterLayout() {
    return indexFragment.getFloatToTopLayout();
  }

  @Override
  public LinearLayout getFilterLayout() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getSortLayout() {
    return linearLoading;
  }

  @Override
  public GoodsListOrderByView getOrderByView() {
    return orderView;
  }

  @Override
  public Button getRetryButton() {
    return btnErrorReload;
  }

  @Override
  public View getDividerView() {
    return indexFragment.getCutLineView();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Analytics gets the category name behind a fixed prefix, while StatService and PageStatHelper
    // get the bare name.
    AnalyticsAgent.onPageStart("首页列表_" + categoryName);
    StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
    PageStatHelper.recordPage(getPageName(), categoryName);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  protected void initRootView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

    // getArguments is used without a null check, so the fragment must be created through
    // newInstance or be given the same keys.
    String tempid = getArguments().getString("category_id");
    if (!TextUtils.isEmpty(tempid)) {
      categoryId = tempid;
    }

    String tempName = getArguments().getString("category_name");
    if (!TextUtils.isEmpty(tempName)) {
      categoryName = tempName;
    }
    LogUtil.debug("IndexTodayCategoryFragment_initRootView" + "--categoryID-->" + categoryId);
    LogUtil.debug("IndexTodayCategoryFragment_initRootView" + "--categoryName-->" + categoryName);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view fields through the binder's unbind, matching the bind done in onCreateView.
    ButterKnife.unbind(this);
  }

  /**
   * Pull-to-refresh requests goods with code 70001, unlike the 70002 of the first load, and leaves
   * the page counter untouched here.
   */
  @Override
  public void onRefresh() {
    // pull-to-refresh
    presenter.loadGoods(70001);
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
