/*
 * Hosts a favorites page inside a parent fragment: a refreshable list with manage and delete
 * controls, plus loading, error and signed-out panels. onCreateView takes rootView from the base
 * class (createView inflates it from fragment_index_collect) and binds every @Bind field to it.
 * initView then wires pull-to-refresh, sets the title and hands the work to a
 * CollectPresenterImpl, which reaches the screen through the FavoriteCollectView getters. The list
 * reloads on pull-to-refresh, and also when the page becomes visible or resumes while visible, but
 * those two paths only act once initView has set isPrepared. The first visible event also sends a
 * signed-out user to UserLoginActivity.
 */
package com.zalletor.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.page.favorite.FavoriteCollectView;
import com.zalletor.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.zalletor.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.zalletor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalletor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.zalletor.shoppingguide.util.common.LoginChecker;

/**
 * @desc：适用于我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, FavoriteCollectView {

    /**
     * Replaced with a new instance on each createView call.
     */
    protected d.h.b_2 pageAdapter;
    /**
     * Set once in initPresenter. initView, onVisible, onResume and onRefresh all call it without a
     * null check.
     */
    private CollectPresenter presenter;
    /**
     * Holds "Title" until initView replaces it. onVisible passes whatever it holds at that moment
     * to PageStatHelper.recordPage.
     */
    private String title = "Title";
    @Bind(R.id.btn_to_login) TextView btn_to_login;
    //标题
    @Bind(R.id.tv_goods_list_title) TextView tvGoodsListTitle;
    //返回按钮
    @Bind(R.id.linear_left_back) LinearLayout linearRightBack;
    @Bind(R.id.linear_collect_manage) LinearLayout linear_collect_manage;//收藏管理
    @Bind(R.id.tv_collect_manage) TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base) LinearLayout linear_invalid_base;//失效收藏
    @Bind(R.id.linear_invalid_cbx) LinearLayout linear_invalid_cbx;//失效cbx
    @Bind(R.id.checkbox_collect_invalid) CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind) TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1) TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num) TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2) TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base) LinearLayout linear_all_base;//全部收藏
    @Bind(R.id.linear_all_cbx) LinearLayout linear_all_cbx;//全部收藏cbx
    @Bind(R.id.checkbox_collect_all) CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind) TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1) TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num) TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2) TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete) LinearLayout linear_collect_delete;
    //rv
    @Bind(R.id.swipe_target) RecyclerView recyclerGoodsList;
    //SwipeToLoadLayout
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    //悬浮按钮
    @Bind(R.id.relative_float_btn) RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num) LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current) TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total) TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top) LinearLayout linearFloatBtnToTop;
    //错误界面
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
    //渐进
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message) TextView tvLoadingMessage;
    //没有登录
    @Bind(R.id.linear_not_login) LinearLayout linear_not_login;

    /**
     * 创建父子Fragment
     *
     * @param tag 标识
     *
     * @return 子Fragment
     */
    public static IndexCollectFragment newInstance(String tag) {
        // Stores the tag under the key "tag". Bundle.putString accepts null, so a null tag is kept
        // as a null entry. The bundle is then passed to setArguments.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*实例化presenter*/
    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its FavoriteCollectView and reaches the views
        // through the getters below. It must exist before initView calls init and loadData.
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * 未登录情况处理
     */
    private boolean loginChecked = false;

    /**
     * Runs at most once per fragment instance: both branches set loginChecked. After the first
     * visible call, a user who is still signed out is not sent to sign-in again by this method.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(
                    getContext())) {//未登录，跳至登录界面
                // Needs an attached activity, since getActivity() supplies both the Intent's
                // context and the object that starts it.
                Intent intent = new Intent(getActivity(),
                        UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /*注入*/
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because rootView comes from it. Until bind runs, every
        // @Bind field is null.
        View rootView = super.onCreateView(inflater,
                container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //创建ContentView
    @Override
    protected void createView(LayoutInflater inflater,
                     ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is stored in rootView rather than added
        // to container here.
        rootView = inflater.inflate(
                R.layout.fragment_index_collect, container,
                false);
        pageAdapter = new d.h.b_2();
    }

    /*初始化或绑定数据*/
    @Override
    protected void initView() {
        // Set before anything else so the isPrepared checks in onVisible, onInvisible and onResume
        // pass from now on. lazyLoad, called at the end, also needs it.
        isPrepared = true;

        // Pull-to-refresh events come back to this fragment through onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "我的收藏";

        tvGoodsListTitle.setText(title);

        // init is called before the first loadData, and both need the presenter from
        // initPresenter. initView passes 70002, while every later reload in this class passes
        // 70001.
        presenter.init();

        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Acts only when the page is both shown and initialised, the same pair of flags that
        // onResume checks.
        if (isVisibleToUser && isPrepared) {

            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing runs here unless isPrepared is set.
        if (isPrepared) {
            // Each visible event reloads the list first, then runs checkLogin (which only acts the
            // first time), then records the page view under the current title.
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatHelper.recordPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs; nothing is paused or released when the page is hidden.
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs only; reloading on return happens in onResume.
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onVisible, this path neither checks sign-in nor records a page view; it only
        // reloads.
        if (isPrepared) {
            // Back from another page, such as the sign-in one: the shown tab loads again.
            if (isVisibleToUser) {
                presenter.loadData(70001);
            }
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after super.onDestroyView. Once it runs, every view field is null, so the getters
        // below return null.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, so callers must not use
        // it then.
        return getActivity();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Not guarded by isPrepared. It only fires after initView has registered this fragment as
        // the refresh listener.
        presenter.loadData(70001);
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        // The getters add no logic: FavoriteCollectView callers get each field exactly as bound,
        // with the same id mapping as the binder, here R.id.swipe_target.
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // This is the same layout that initView registers this fragment on as refresh listener.
        return mSwipeToLoadLayout;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        // The invalid and all groups each expose a remind text, two bracket texts and a number
        // text, giving a caller four separate TextViews per group.
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        // Panel for the signed-out state; this fragment does not change its visibility itself.
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        // Returned for callers; this fragment registers no listener on it.
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        // Text inside the loading panel returned by getLinearLoading, bound by id
        // custom_dialog_progress_message.
        return tvLoadingMessage;
    }
}
