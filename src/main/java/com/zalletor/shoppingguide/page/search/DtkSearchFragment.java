/*
 * A search page fragment that works as the view for a DtkSearchPresenterImpl. It shows hot,
 * category and history tag groups and a related-word list, and hands each container and tag layout
 * to the presenter through the DtkSearchView getters. initView wires the back button, sets
 * isViewCreated and calls loadData. Once the page is also visible to the user, loadData runs
 * presenter.loadData and presenter.loadHistory a single time, guarded by initialized. onResume
 * calls presenter.refresh on every resume. Visibility changes start and end the analytics page,
 * and searchKeyword fills the bar before calling presenter.search.
 */
package com.zalletor.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalletor.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.zalletor.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.ui.widget.CleanableEditText;
import com.zalletor.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.AnalyticsAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 应用自定义搜索Fragment
 */
public class DtkSearchFragment extends BaseFragment
        implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        DtkSearchView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Set by initPresenter and used without a null check in onResume, loadData and searchKeyword,
     * so it must exist before any of them runs.
     */
    private DtkSearchPresenter presenter;
    // TAG
    private static String logTag = DtkSearchFragment.class.getSimpleName();

    // 是否已经初始化
    private boolean initialized = false;


    /**
     * 创建实例并传入类目标签
     */
    public static DtkSearchFragment newInstance(String tag) {
        // The tag is stored in the arguments under "category_tag"; the presenter can reach request
        // data separately through getIntentData.
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike the single load in loadData.
        presenter.refresh();
    }

    /**
     * 统计：页面隐藏时关闭统计
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only while the base class flag isPageVisible is set.
        if (isPageVisible) {
            AnalyticsAgent.onPageEnd();
        }
    }


    /**
     * 可见且视图就绪时只加载一次数据
     */
    @Override
    protected void loadData() {
        // initialized stays true for the life of this instance, even when the view is recreated.
        // For example, the first call after initView with the page shown loads the data, and every
        // later call does nothing.
        if (isUserVisible && isViewCreated && !initialized) {
            presenter.loadData();

            // History is loaded in the same single pass, after the main data.
            presenter.loadHistory();

            initialized = true;
        }
    }

    /**
     * 初始化UI相关
     */
    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏搜索栏的软键盘
                if (edtSearchKeyword != null) {
                    // Hides the soft keyboard first so it does not stay on screen after the host
                    // closes.
                    KeyboardHelper.hideKeyboard(edtSearchKeyword, 0);
                }
                // Closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });

        // Must be set before loadData, or the one-time load is skipped until another call comes.
        isViewCreated = true;
        loadData();
    }

    /**
     * 初始化Presenter处理业务逻辑
     */
    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }


    /**
     * 获取关键词
     */
    public String getKeyword() {
        // Returns "" once the views are unbound; otherwise returns the typed text trimmed, so "
        // bags " becomes "bags".
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    /**
     * wrapper获取宿主Activity
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * wrapper获取所有参数
     */
    @Override
    public Intent getIntentData() {
        // Reads the host activity's intent, so this needs the fragment to be attached; mActivity
        // is not checked for null.
        return mActivity.getIntent();
    }

    /**
     * 获取输入框对象
     */
    @Override
    public CleanableEditText getKeywordInput() {
        // This and the other view getters return the bound views, which are null after
        // onDestroyView.
        return edtSearchKeyword;
    }

    /**
     * 获取容器：关键词背景
     */
    @Override
    public LinearLayout getBackContainer() {
        return linearSearchTvBac;
    }

    /**
     * 获取标签：关键词
     */
    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    /**
     * 获取右侧搜索图标容器
     */
    @Override
    public LinearLayout getRightIconContainer() {
        return linearRightIconSearch;
    }


    /**
     * 绑定初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 获取热门标签列表父容器
     */
    @Override
    public LinearLayout getHotContainer() {
        // Each tag group has a parent container and a TagFlowLayout; these getters give the
        // presenter both parts of each group.
        return linearHotList;
    }

    /**
     * 获取类目标签列表父容器
     */
    @Override
    public LinearLayout getCategoryContainer() {
        return linearCategoryList;
    }

    /**
     * 获取搜索历史标签列表父容器
     */
    @Override
    public LinearLayout getHistoryContainer() {
        return linearHistoryList;
    }

    /**
     * 热门标签列表
     */
    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    /**
     * 推荐类目列表
     */
    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    /**
     * 历史列表
     */
    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    /**
     * 获取清除历史按钮
     */
    @Override
    public LinearLayout getClearHistoryButton() {
        // The clear-history button sits beside the history group; the presenter receives it
        // through this getter.
        return linearClearHistory;
    }

    /**
     * 获取相关热词列表页面
     */
    @Override
    public RelativeLayout getRelativeWordLayout() {
        // The related-word overlay and, below, its ListView are handed to the presenter as
        // separate objects.
        return layout_search_word_relative;
    }

    /**
     * 获取相关热词列表
     */
    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    /**
     * 统计：页面统计
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // Unlike the all-search page, becoming visible here only starts the analytics page; there
        // is no clipboard check.
        AnalyticsAgent.onPageStart(logTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container; the fragment system adds it.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }


    @Override
    public void onRefresh() {
    }

    /**
     * 搜索指定关键词
     */
    public void searchKeyword(String keyword) {
        // Null and empty keywords are ignored. A keyword made only of spaces is searched as given.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        // 格式化操作
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        // The item carries act 1 and the keyword as both name and description; it is passed to
        // presenter.search below.
        item.setAct(1);
        item.setName(keyword);
        item.setDescribe(keyword);

        // 设置搜索栏的文字
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the cursor after the last character; for "bags" that is position 4.
        edtSearchKeyword.setSelection(keyword.length());

        // 执行搜索操作
        presenter.search(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so code running later must expect null
        // views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
