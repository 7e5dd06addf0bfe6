/*
 * Drives the home tab. loadClassify fetches the categories, puts a pick page in front of them,
 * publishes the result in the static todayClassifyList and fills the view pager and tab strip from
 * it. On failure it shows a reload layout whose button calls loadClassify again. The other loads,
 * the search keyword and the float ad, only fill their views and ignore errors. showClassifyGrid
 * reads the static list, so it shows names only after a successful category load. updateFloatCount
 * works on IndexHomeFragment's static float views rather than on this presenter's view.
 */
package com.zalletor.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.db.Today_Classify;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.home.HomeCategoryFragment;
import com.zalletor.shoppingguide.page.index.home.HomePickFragment;
import com.zalletor.shoppingguide.page.index.home.IndexHomeFragment;
import com.zalletor.shoppingguide.page.index.home.IndexHomeViews;
import com.zalletor.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.zalletor.shoppingguide.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home tab: its pages (the pick page, then one per category), the category pop, the
 * suggested keyword, the float ad and the float buttons.
 */
public class IndexHomePresenter {

    /** The home pager's pages, the pick page first; null until the categories are loaded. */
    public static List<Today_Classify> todayClassifyList;

    /**
     * All views come from this interface, and each callback checks its own view for null before
     * using it.
     */
    private final IndexHomeViews view;

    public IndexHomePresenter(IndexHomeViews view) {
        this.view = view;
    }

    /**
     * Fetches the categories with no parameters; each retry from the error layout repeats this
     * same call.
     */
    public void loadClassify() {
        ApiClient.get("api/category/list", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ApiClient.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                        // When the pager is gone, the response is dropped and nothing changes.
                        if (view.getViewPager() == null) {
                            return;
                        }
                        // A successful load hides the reload layout that an earlier failure may
                        // have shown.
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        List<Today_Classify> pages = new ArrayList<>();
                        // The pick page goes first, with cid 0 and a name from resources. Category
                        // i then sits at position i + 1, so 5 categories give 6 pages.
                        pages.add(new Today_Classify(0, view.getHostActivity().getString(R.string.home_pick)));
                        pages.addAll(response.getData());
                        // The list is published before the pager is filled and before
                        // applyPushPage runs, so both see the full page list.
                        todayClassifyList = pages;
                        showPages(pages);
                        // This runs only after the pager has its adapter.
                        IndexHomeFragment.applyPushPage();
                    }

                    @Override
                    public void onError(String message) {
                        // The guard here checks the reload layout itself, since that is the only
                        // view this branch touches.
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Each failure sets a new listener in place of the previous one, and a
                        // click repeats the whole category load.
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadClassify();
                                    }
                                });
                    }
                });
    }

    /**
     * The adapter uses the child fragment manager and keeps the pages list it was given, so a
     * later load must set a new adapter to change the pages.
     */
    private void showPages(final List<Today_Classify> pages) {
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify page = pages.get(position);
                // Position 0 is always the pick page, which takes only a name; every other
                // position builds a category page from both its name and its cid.
                return position == 0 ? HomePickFragment.newInstance(page.getName())
                        : HomeCategoryFragment.newInstance(page.getName(), page.getCid());
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getName();
            }
        });
        // The tab strip is bound after the adapter is set, so it can read the titles from
        // getPageTitle.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /** Puts the home lists' float buttons back to their start state. */
    public void updateFloatCount() {
        // The float button layout is hidden and the counter layout shown at 0 of 0; all four views
        // come from IndexHomeFragment's static getters.
        IndexHomeFragment.getFloatButtonLayout().setVisibility(View.GONE);
        IndexHomeFragment.getFloatBtnNumLayout().setVisibility(View.VISIBLE);
        IndexHomeFragment.getCurrentNumText().setText("0");
        IndexHomeFragment.getTotalNumText().setText("0");
    }

    public void loadSearchKeyword() {
        // The response is a string map, and only its "keyword" entry is shown; on error the old
        // text stays.
        ApiClient.get("api/search/keyword", new TypeToken<Map<String, String>>() { }.getType(),
                new ApiClient.Callback<Map<String, String>>() {
                    @Override
                    public void onSuccess(ApiResponse<Map<String, String>> response) {
                        if (view.getSearchKeywordView() != null) {
                            view.getSearchKeywordView().setText(response.getData().get("keyword"));
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    public void loadFloatAd() {
        // The ad response parses into a HomePageModulesDataBean, but only whether it is present
        // matters here. With no data or on error the ad stays as it was.
        ApiClient.get("api/float/ad", HomePageModulesDataBean.class,
                new ApiClient.Callback<HomePageModulesDataBean>() {
                    @Override
                    public void onSuccess(ApiResponse<HomePageModulesDataBean> response) {
                        if (response.getData() == null || view.getFloatAdView() == null) {
                            return;
                        }
                        view.getFloatAdView().setVisibility(View.VISIBLE);
                        // Each success sets a new close listener, which hides the ad view.
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getFloatAdView().setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /** Fills the category pop's grid with the pages' names. */
    public void showClassifyGrid() {
        // Names follow page order, with the pick page first. Before a successful category load the
        // list is null, and the grid gets an empty adapter.
        List<String> names = new ArrayList<>();
        if (todayClassifyList != null) {
            for (Today_Classify page : todayClassifyList) {
                names.add(page.getName());
            }
        }
        // Each grid cell inflates item_grid_category and shows its name in the text view with the
        // id tv_category_name.
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_grid_category, R.id.tv_category_name, names));
    }

    public void toSearch() {
        // SearchActivity is started from the host activity, with no extras.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
