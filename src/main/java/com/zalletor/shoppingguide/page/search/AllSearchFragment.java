/*
 * A search page fragment that works as the view for an AllSearchPresenter and offers to search
 * whatever text is on the clipboard. initView wires the back button, sets isViewCreated and calls
 * loadData, which starts presenter.loadData only once the page is also visible to the user. Each
 * time the page becomes visible, onVisible checks the clipboard and sets resumed, and onInvisible
 * clears it. So onResume repeats the clipboard check only for a page that is currently shown. A
 * keyword that has been offered is stored in LastSearchStore, so the same clipboard text is not
 * offered twice in a row.
 */
package com.zalletor.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.storage.prefs.LastSearchStore;
import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalletor.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.zalletor.shoppingguide.page.search.presenter.SearchPresenter;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.ui.widget.CleanableEditText;
import com.zalletor.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.zalletor.shoppingguide.util.helper.ClipboardHelper;
import com.zalletor.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * 全部搜索Fragment
 */
public class AllSearchFragment extends BaseFragment
        implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        AllSearchView {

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * Set by initPresenter; loadData and searchKeyword use it without a null check, so
     * initPresenter must have run before either of them.
     */
    private SearchPresenter presenter;
    // TAG
    private static String logTag = AllSearchFragment.class.getSimpleName();

    // 页面是否处于展示状态：恢复时据此检查剪切板
    private boolean resumed = false;


    /**
     * 检查剪切板
     */
    private void checkClipboardKeyword() {
        String lastKeyword = LastSearchStore.getLastKeyword();
        String currentkeyword = ClipboardHelper.getClipboardText();
        // Returns without a dialog when the clipboard holds the keyword already offered, or holds
        // nothing. Example: last "shoes" and clipboard "shoes" shows nothing, while clipboard
        // "bags" shows the dialog and stores "bags". A null clipboard passes the equals test as
        // false and is then caught by the null check.
        if (lastKeyword.equals(currentkeyword)
                || currentkeyword == null || currentkeyword.equals("")) {
            return;
        }

        showSearchDialog(currentkeyword);
        // The keyword is stored as soon as the dialog is shown, whichever button is pressed later,
        // so declining still stops the same text from being offered again.
        LastSearchStore.saveLastKeyword(currentkeyword);
    }

    /**
     * 创建实例并传入类目标签
     */
    public static AllSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 显示搜索的提示框
     */
    private void showSearchDialog(final String hint) {
        // mActivity is null while the fragment is detached; returning here avoids building a
        // dialog with no context.
        if (mActivity == null) {
            return;
        }

        String highlightedText = "" + hint + "";
        SpannableString ss = new SpannableString(highlightedText);
        try {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, highlightedText.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            // The emptied colour or a short hint leaves the message without its highlight.
        }

        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(mActivity);
        builder.setMessage(ss);
        // Confirming builds a Goods_Search_Hot_New with act 1 and the clipboard text as both name
        // and description, and passes it to presenter.search.
        builder.setPositiveButton(""
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        /* 执行搜索 */
                        Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
                        hot.setAct(1);
                        hot.setName(hint);
                        hot.setDescribe(hint);
                        // A missing presenter makes the button only close the dialog instead of
                        // failing.
                        if (presenter != null) {
                            presenter.search(hot);
                        }
                    }
                });
        // Cancelling only closes the dialog; the keyword stays stored by checkClipboardKeyword.
        builder.setNegativeButton(""
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true only between onVisible and onInvisible. Returning to the app while this
        // page is hidden therefore does not pop the dialog.
        if (resumed) {
            checkClipboardKeyword();
        }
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
        // Cleared here so that a later onResume skips the clipboard check until onVisible runs
        // again.
        resumed = false;
    }


    /**
     * 可见且视图就绪时加载数据
     */
    @Override
    protected void loadData() {
        // Both flags must hold. The call from initView still waits if the page is not yet visible
        // to the user.
        if (isUserVisible && isViewCreated) {
            presenter.loadData();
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
        // Must be set before loadData, or the check in loadData stops the first load.
        isViewCreated = true;
        loadData();
    }

    /**
     * 初始化Presenter处理业务逻辑
     */
    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    /**
     * 获取关键词
     */
    public String getKeyword() {
        // Returns "" once the views are unbound; otherwise returns the typed text with surrounding
        // spaces trimmed, so "  shoes " becomes "shoes".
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
     * 获取输入框对象
     */
    @Override
    public CleanableEditText getKeywordInput() {
        // This and the following getters return the bound views, which are null after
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
        return linearRightIconSearchAll;
    }

    /**
     * 绑定初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class; the getters and
        // initView depend on this having run.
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
     * 统计：页面统计
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // The clipboard is checked before resumed is set, so the check in onResume applies only to
        // later resumes while the page stays shown.
        checkClipboardKeyword();
        resumed = true;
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }


    @Override
    public void onRefresh() {
    }

    /**
     * 搜索指定关键词
     */
    public void searchKeyword(String keyword) {
        // Null and empty keywords are ignored. A keyword made only of spaces is not trimmed and is
        // searched as given.
        if (keyword == null || keyword.equals("") || keyword.length() <= 0) {
            return;
        }

        // 格式化操作
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        // The item has the same shape as the one built by the clipboard dialog, but here it goes
        // to presenter.searchAgain.
        item.setAct(1);
        item.setName(keyword);
        item.setDescribe(keyword);

        // 设置搜索栏的文字
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        // Puts the cursor after the last character; for "shoes" that is position 5.
        edtSearchKeyword.setSelection(keyword.length());

        // 执行搜索操作
        presenter.searchAgain(item);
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
