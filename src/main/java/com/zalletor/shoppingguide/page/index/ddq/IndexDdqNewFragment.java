/*
 * Hosts a tabbed pager page. createView inflates the layout and publishes the app bar, coordinator
 * and floating-button views through static fields, and initView then tracks the app bar offset and
 * tries a first load. The presenter gets this fragment as its IndexDdqHostView and reaches the
 * indicator, pager, loading, error and retry views through the getters. lazyLoad asks the
 * presenter for data only when the fragment is visible and prepared and the pager still has no
 * adapter. Visibility changes report page start and end to two analytics services and a page
 * recorder.
 */
package com.zalletor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.zalletor.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.zalletor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalletor.shoppingguide.ui.widget.HackyViewPager;
import com.zalletor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * Several views are static so the static getters work without an instance. Each createView call
 * overwrites them with the newest fragment's views.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {

    /**
     * Like the other static views, this is null until the first createView call.
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * Created in initPresenter. lazyLoad uses it without a null check, so an exception there is
     * caught and only logged.
     */
    private IndexDdqPresenter presenter;
    /**
     * Given to the presenter through getEmptyRelativeLayout.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    public static CoordinatorLayout coordinatorLayout;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;        // 顶部tab滑动栏
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;                  // ViewPager
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;                // Loading数据加载指示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;              // 报错提示图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;                  // 报错提示
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;                     // 从新加载
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    public static AppBarLayout appBarLayout;
    /**
     * Read through getFloatBtnToTopLayout.
     */
    private static LinearLayout floatBtnToTopLayout;
    private static LinearLayout floatBtnNumLayout;
    /**
     * This text view and floatBtnNumTotal are assigned in createView but have no getter in this
     * class.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    /**
     * Holds the app bar's latest vertical offset, updated by the listener set in initView. It
     * is 0 until the first callback.
     */
    public static int appBarOffset = 0;

    /**
     * 静态工厂方法需要一个String型的值来创建 实例对象
     * 这样可以将fragment的创建交给fragment自己来完成
     * 便于fragment自身特性的维护
     *
     * @param value 以"tag"为键存入参数
     */
    public static IndexDdqNewFragment newInstance(String value) {
        // setArguments keeps the value when the fragment manager recreates the fragment, which a
        // constructor argument would not survive.
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports the same page-name string to StatService, to AnalyticsAgent (prefixed with the
     * simple class name and an underscore) and to PageStatHelper.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        AnalyticsAgent.onPageStart(this.getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        PageStatHelper.recordPage(activity, "\u549a\u549a\u62a2");
    }

    /**
     * A page end is sent only when the inherited hasShown flag is true. AnalyticsAgent.onPageEnd
     * takes no name, unlike its onPageStart call.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            AnalyticsAgent.onPageEnd();
        }
    }

    /**
     * Adds nothing to the inherited behaviour.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Each call adds another listener. A listener added to an earlier app bar stays attached to
     * that view.
     */
    @Override
    protected void initView() {
        // Relies on createView having already assigned the static appBarLayout; if it is null here,
        // this throws NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and becomes negative as it
                // collapses; for example, it is -120 after the bar scrolls up by 120 px.
                appBarOffset = verticalOffset;
            }
        });
        // isPrepared must be set before the load check, or lazyLoad would do nothing.
        isPrepared = true;
        // This loads at once only if isVisibleToUser is already true; otherwise the call does
        // nothing.
        lazyLoad();
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is handed back as rootView and not added to the
        // container here.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the host view, so the presenter reaches views only through the
        // getters below.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // For example, a visible fragment that is not yet prepared does nothing. A pager that
        // already has an adapter skips the load, so returning to the page does not reload it. A
        // null viewpager, as after unbind, also skips it.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) presenter.loadData();
            } catch (Exception e) {
                // The exception is swallowed, and nothing in this class shows the error views.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * These getters return the bound views, or null after onDestroyView has unbound them.
     */
    @Override
    public RelativeLayout getEmptyRelativeLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getContentLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child manager, so fragments managed through it are nested under this fragment.
     */
    @Override
    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields to null. The static views set in createView are not cleared.
        ButterKnife.unbind(this);
    }

    /**
     * Static getters return the views of whichever instance last ran createView, or null if none
     * has.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * Returns true for every key except back; the event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


}
