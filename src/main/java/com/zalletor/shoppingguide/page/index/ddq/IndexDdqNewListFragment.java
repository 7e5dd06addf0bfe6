/*
 * Shows one rush-buy round's goods in a pull-to-refresh list. It hands itself, as
 * IndexDdqListView, to a presenter that requests the data and fills the views. The round arrives
 * serialized in the arguments written by newInstance. Views are bound in onCreateView. initView
 * then configures the list and calls loadData, which starts the first request only once the page
 * is both user-visible and has a view. A pull-to-refresh calls the presenter with a different
 * request code. A touch listener coordinates downward drags with IndexDdqNewFragment's static app
 * bar, which this fragment reaches, along with its "parent" layouts, only through
 * IndexDdqNewFragment statics.
 */
package com.zalletor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.model.RushBuyRoundBean;
import com.zalletor.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.zalletor.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.zalletor.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment
  extends BaseFragment
  implements OnRefreshListener, OnItemClickListener, IndexDdqListView
{
  /**
   * This is created in initPresenter. loadData and onRefresh dereference it, so initPresenter must
   * run before either of them.
   */
  private IndexDdqListPresenter presenter;
  private LinearLayoutManager layoutManager;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.relative_empty_base)
  RelativeLayout relativeEmptyBase;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  /**
   * This default lasts only until initRootView replaces it with the round from the arguments.
   */
  private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
  private int currentPage = 0;
  /**
   * Static, so it is shared by every instance: 1 after any instance's onResume, 0 after any
   * onPause, whichever ran last.
   */
  public static int pageVisibleState = 0;
  /**
   * These hold the raw position of the previous touch event. The touch listener in initView
   * updates them on every down and move event.
   */
  int lastTouchX = 0;
  int lastTouchY = 0;
  
  public IndexDdqNewListFragment() {}
  
  /**
   * Use this rather than the bare constructor, because initRootView reads the round back from the
   * arguments and needs them to be present.
   */
  public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound)
  {
    Bundle bundle = new Bundle();
    // The key must match the one read back in initRootView.
    bundle.putSerializable("rushBuyRound", rushBuyRound);
    IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public void onAttach(Context context)
  {
    super.onAttach(context);
  }
  
  protected void onVisible()
  {
    super.onVisible();
    
    // The page is recorded only while it is user-visible and the round has a round_show value.
    if ((isUserVisible) && (rushBuyRound.getRound_show() != null)) {
      PageStatHelper.recordPage(getContext(), "\u549a\u549a\u62a2");
    }
  }
  
  public void onStart() {
    super.onStart();
    if ((isUserVisible) && (rushBuyRound.getRound_show() != null)) {}
  }
  
  public void onResume() {
    super.onResume();
    pageVisibleState = 1;
  }
  
  public void onPause() {
    super.onPause();
    pageVisibleState = 0;
  }
  
  protected void loadData()
  {
    // Both flags are needed; initView sets isViewCreated and calls this again, so the first load
    // runs whichever of the two comes last.
    if ((isUserVisible) && (isViewCreated)) {
      // A first load keeps position 1. On later calls, while the adapter exists, it is replaced
      // below.
      presenter.setPosition(1);
      // A missing adapter means no data has been shown yet. Only then are init and the initial
      // request issued; later visible calls just report the scroll position.
      if (recyclerGoodsList.getAdapter() == null) {
        if (mActivity != null) {
          presenter.init();
          presenter.requestData(70004);
        }
        
      }
      else {
        // This reports the last fully or partly visible row. For example, with rows 0 to 7 on
        // screen, the presenter gets 7.
        presenter.setPosition(layoutManager.findLastVisibleItemPosition());
      }
    }
  }
  
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // super.onCreateView must run first, because ButterKnife looks the fields up in the view it
    // returns.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }
  
  protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
    // This gives a NullPointerException from getArguments() if the fragment was not created
    // through newInstance.
    rushBuyRound = ((RushBuyRoundBean)getArguments().getSerializable("rushBuyRound"));
  }
  
  public void onRefresh()
  {
    // This is reached through the listener registered in initView. Its request code differs from
    // the 70004 used by the first load.
    presenter.requestData(70001);
  }
  

  protected void initView()
  {
    recyclerGoodsList.setHasFixedSize(true);
    // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
    layoutManager = new LinearLayoutManager(mActivity, 1, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
    // The flag must be set before loadData, or its guard would skip the first request while the
    // page is already visible.
    isViewCreated = true;
    loadData();
    mSwipeToLoadLayout.setOnRefreshListener(this);
    

    // While dragging down with the app bar collapsed, expand the app bar instead of refreshing
    mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View v, MotionEvent event) {
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        switch (event.getAction()) {
        // 0 is MotionEvent.ACTION_DOWN: a new gesture is measured from where it starts.
        case 0:
          lastTouchX = x;
          lastTouchY = y;
          break;
        // 2 is MotionEvent.ACTION_MOVE. Each offset is measured from the previous event of the
        // gesture.
        case 2: 
          int offsetX = x - lastTouchX;
          int offsetY = y - lastTouchY;
          lastTouchX = x;
          lastTouchY = y;
          // A positive offsetY means the finger moved down. For example, a down event at y=400 and
          // a move to 412 gives 12. If the app bar is then partly collapsed (appBarOffset, say,
          // -120), the app bar expands and refresh is disabled for this drag. Refresh stays
          // disabled until a later downward move finds appBarOffset at 0 or above.
          if (offsetY > 0) {
            if (IndexDdqNewFragment.appBarOffset < 0) {
              IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
              mSwipeToLoadLayout.setRefreshEnabled(false);
            } else {
              mSwipeToLoadLayout.setRefreshEnabled(true);
            }
          }
          

          LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
          
          break;
        default:
          break;
        }
        
        // Returning false lets SwipeToLoadLayout still handle the event itself. This listener only
        // observes the event and toggles refresh.
        return false;
      }
    }); }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // This runs the ViewBinder's unbind, which nulls every bound field, so later callbacks must
    // not use them.
    ButterKnife.unbind(this);
  }
  
  public void onItemClick(int position) {}
  
  public Activity getHostActivity()
  {
    return mActivity;
  }
  
  public void initPresenter()
  {
    // The presenter keeps this fragment as its IndexDdqListView and reads every view through the
    // getters below.
    presenter = new IndexDdqNewListPresenter(this);
  }
  
  public SwipeToLoadLayout getSwipeLayout()
  {
    return mSwipeToLoadLayout;
  }
  
  public BetterRecyclerView getRecyclerView()
  {
    return recyclerGoodsList;
  }
  
  public Button getErrorReloadButton()
  {
    return btnErrorReload;
  }
  
  public LinearLayout getErrorLayout()
  {
    return linearErrorReload;
  }
  
  public LinearLayout getLoadingLayout()
  {
    return linearLoading;
  }
  
  public RelativeLayout getEmptyBaseLayout()
  {
    return relativeEmptyBase;
  }
  
  /**
   * The empty, loading and error "parent" getters return IndexDdqNewFragment's float-button
   * layouts: the button layout, the number layout and the to-top layout, in that order.
   */
  public RelativeLayout getParentEmptyLayout()
  {
    return IndexDdqNewFragment.getFloatBtnLayout();
  }
  
  public LinearLayout getParentLoadingLayout()
  {
    return IndexDdqNewFragment.getFloatBtnNumLayout();
  }
  
  public LinearLayout getParentErrorLayout()
  {
    return IndexDdqNewFragment.getFloatBtnToTopLayout();
  }
  
  public CoordinatorLayout getCoordinatorLayout()
  {
    return IndexDdqNewFragment.getCoordinatorLayout();
  }
  
  public AppBarLayout getAppBarLayout()
  {
    return IndexDdqNewFragment.getAppBarLayout();
  }
  
  public RushBuyRoundBean getRushBuyRound()
  {
    return rushBuyRound;
  }
  
  public LinearLayoutManager getLayoutManager()
  {
    // This is null until initView has run.
    return layoutManager;
  }
}
