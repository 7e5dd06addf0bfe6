/*
 * Drives the home screen: a tab strip and ViewPager of categories, a pop with a category grid that
 * opens and closes with animations, a search bar, an entry to BrowseGoodsActivity, float buttons
 * and a float ad. initPresenter must store the presenter before initView runs, and initView needs
 * both createView's lookups and the ButterKnife binding from onCreateView. initView then wires
 * listeners and asks the presenter to load categories, float count, search keyword and the ad.
 * Static fields and static methods let other classes refresh counts, handle the back key or jump
 * to a pushed category without holding the fragment. They act on the most recently created view
 * and presenter.
 */
package com.zalletor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.cache.category.CurrentCategoryStore;
import com.zalletor.shoppingguide.model.db.Today_Classify;
import com.zalletor.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.zalletor.shoppingguide.page.index.aindex.IndexActivity;
import com.zalletor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.zalletor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalletor.shoppingguide.ui.widget.DragFloatView;
import com.zalletor.shoppingguide.ui.widget.HackyViewPager;
import com.zalletor.shoppingguide.ui.widget.MyGridView;
import com.zalletor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalletor.shoppingguide.util.PageStatHelper;
import com.zalletor.shoppingguide.util.common.DimenUtil;
import com.zalletor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 今日上新页面fragment
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViews {

    /**
     * This field is public and static so static methods can switch pages without an instance.
     * createView assigns it, so it points at the pager of the latest inflated view.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    // 栏目标签容器
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * ButterKnife does not bind this field. initView inflates the custom tab layout into the tab
     * container and finds it there, so it stays null until initView runs.
     */
    private CustomTabLayout customTabLayout;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;


    /**
     * These static views are found in createView, not bound by ButterKnife, so unbind in onDestroyView leaves
     * them set. Static methods using them need createView to have run at least once.
     */
    private static LinearLayout titleTodayNewLayout;

    /**
     * toggleTodayPop gives this image one rotation animation on open and another on close.
     */
    private static ImageView todayDeployImage;

    /**
     * This is the category grid inside the pop. initTodayGrid uses each item position directly as
     * the ViewPager page index.
     */
    private static MyGridView todayDeployGrid;

    private static TextView todayChoseTypeText;

    /**
     * These animations are reloaded on every open and close. rotateAnimation must be non-null
     * before the show branch of toggleTodayPop, because that branch resets it first, which is why
     * the deploy click loads it beforehand.
     */
    private static Animation
            rotateAnimation,
            popAnimation,
            popDismissAnimation
            ;

    /**
     * Whether this pop container isShown decides if a close request animates anything and if the
     * back key is consumed.
     */
    private static LinearLayout todayPopLayout;

    private static LinearLayout floatToTopLayout;

    private static View popCloseView;

    private static RelativeLayout floatButtonLayout;
    //展开状态
    private static int deployState;

    /**
     * This field is static so the static refresh methods can reach it. initPresenter sets it and
     * replaces it each time an instance initializes.
     */
    private static IndexHomePresenter presenter;

    /**
     * Set only by applyPushPage and cleared in onDestroyView.
     */
    public static boolean fromPush = false;

    /**
     * Other code reaches these float button counter texts through the static getters. They are
     * null until createView has run.
     */
    private static TextView
            currentNumText,
            totalNumText
            ;

    private static LinearLayout floatBtnNumLayout;

    private static View cutLineView;

    /**
     * These static getters return views from the latest createView call, or null before the first
     * one.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;

    //是否展示
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * When set, the listener gets true from onVisible and false from onInvisible.
     */
    private VisibilityListener visibilityListener;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // 这里实例化Presenter, 传入interfaceView

        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts the analytics page under the class simple name plus a page suffix and records the
        // page visit, then notifies the listener.
        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatHelper.recordPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The page end is reported only while the base class flag isPrepared is set. The listener
        // is notified either way.
        if (isPrepared) {
            AnalyticsAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        // Returns the static grid, which belongs to the latest inflated view and not necessarily
        // to this instance.
        return todayDeployGrid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // ButterKnife looks ids up in the returned view, so bind must follow super.onCreateView. Fields
        // annotated with @Bind stay null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getFloatAdView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // 加载栏目标签
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // The lookup is scoped to the tab container that just received the inflated layout.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        // A 28dp value, converted to pixels and negated, becomes the tab layout's scroll offset.
        int rightPadding = -DimenUtil.dp2px(28.0);
        customTabLayout.setScrollOffset(rightPadding);

        // These calls read the static presenter, so initPresenter must have run first.
        presenter.loadClassify();
        presenter.updateFloatCount();
        presenter.loadSearchKeyword();
        presenter.loadFloatAd();

        // Both clicks go to onClick, which dispatches by view id.
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        deployState = 0; //未展开
        // Tapping the close view or the pop background both close the pop.
        popCloseView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleTodayPop(false);
                    }
                }
        );
        todayPopLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleTodayPop(false);
                    }
                }
        );
        linearTodayDeploy.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading here guarantees rotateAnimation is non-null before
                        // toggleTodayPop(true) resets it. deployState 0 means closed, so the grid
                        // is filled and the pop opened. 1 means open, so it closes.
                        rotateAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_rorate_deploy_0_180);
                        todayDeployImage.setAnimation(rotateAnimation);
                        if(deployState==0) {
                            initTodayGrid();
                            toggleTodayPop(true);
                        }else if(deployState==1){
                            toggleTodayPop(false);
                            viewPager.setFocusable(false);
                        }
                    }
                }
        );
        // Recolors the pick tab label: page 0 gets one color and every other page another, so the
        // label reflects whether the first page is selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then closes the pop and smooth-scrolls
                // the pager to page 0.
                customTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void createView(LayoutInflater inflater,
                                ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflates without attaching to the container and stores every widget the static methods
        // use. These references survive onDestroyView, which clears only the @Bind fields.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        todayChoseTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, getters backed by @Bind fields, such as getSearchKeywordView and
        // getFloatAdView, return null until the next bind.
        ButterKnife.unbind(this);

        //分类reset为-1
        CurrentCategoryStore.setCurrentCid("-1");

        //置空
        fromPush = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and the BrowseGoodsActivity entry register this fragment as
        // listener. Any other id falls through.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClicked();
                break;
            case R.id.linear_title_foot:
                onFootClicked();
                break;
            default:
                break;
        }
    }

    /**
     * This static entry point for other classes reads presenter directly, so it needs an instance
     * to have run initPresenter.
     */
    public static void refreshFloatCount() {
        presenter.updateFloatCount();
    }

    /**
     * Reloads categories, float count and search keyword through the static presenter. The float
     * ad is not reloaded here.
     */
    public static void refreshAll() {
        presenter.loadClassify();
        presenter.updateFloatCount();
        presenter.updateFloatCount();
        presenter.loadSearchKeyword();
    }

    /**
     * 是否从首页Push进来的
     */
    public static void applyPushPage() {
        // This is true only when the pop layout has been found and IndexActivity flags the push
        // opening, so a call before createView leaves fromPush false and does nothing.
        fromPush = todayPopLayout != null && IndexActivity.openedByPush;

        if (fromPush) {
            // The pop is closed first so it does not cover the pager when it switches.
            toggleTodayPop(false);
            List<Today_Classify>
                    todayClassifyList = new ArrayList<>();
            todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            // Picks the page whose category id, as a string, equals the stored current id. The
            // last match wins, and no match keeps page 0. Example: ids 3, 7, 9 with stored "7"
            // give page 1.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CurrentCategoryStore.getCurrentCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    String currentCid = todayClassifyList.get(i).getCid() + "";
                    if (currentCid.equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);

            //      置为false
            IndexActivity.openedByPush = false;
            //切换页面
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop before switching, so a grid tap or a pick tab tap never leaves the pop over
     * the new page.
     */
    private void selectPage(int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For the back key, it closes a shown pop and returns true, or returns false when the pop is
     * hidden. Any other key code returns true. It reads todayPopLayout without a null check, so
     * createView must have run.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                toggleTodayPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Re-attaches the item listener each time the pop opens. A tap selects the page at the same
     * position as the tapped item and hides the float buttons.
     */
    private void initTodayGrid() {
        presenter.showClassifyGrid();
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClicked() {
        // Records the analytics event and closes the pop before handing off to the presenter's
        // search navigation.
        AnalyticsAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    private void onFootClicked() {
        AnalyticsAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        // Starts BrowseGoodsActivity from the host activity rather than the fragment.
        Intent mIntent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(mIntent);
    }

    public static IndexHomeFragment newInstance(String title) {
        // The title is stored under the argument key "tag".
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static so applyPushPage and handleBackKey can close the pop without an instance. Opening
     * always runs: it restarts the rotation, shows the pop, animates the grid in, shows the chosen
     * type text, sets deployState to 1 and hides the float buttons. Closing does nothing unless
     * the pop is shown.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_rorate_deploy_0_180);
            todayDeployImage.startAnimation(rotateAnimation);
            todayPopLayout.setVisibility(View.VISIBLE);

            popAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);
            todayChoseTypeText.setVisibility(View.VISIBLE);
            deployState = 1;
            floatButtonLayout.setVisibility(View.GONE);
        } else {
            if (todayPopLayout.isShown()) {
                // deployState drops to 0 at once, but the pop itself is hidden only when the
                // grid's dismiss animation ends. The chosen type text hides as that animation
                // starts.
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(rotateAnimation);

                popAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popAnimation);
                popDismissAnimation = AnimationUtils.loadAnimation(activity,R.anim.anim_pop_layout_dismiss);
                popAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                todayChoseTypeText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                popCloseView.setClickable(true);
                                todayPopLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        }
                );
                deployState = 0;
            }
        }
    }
}
