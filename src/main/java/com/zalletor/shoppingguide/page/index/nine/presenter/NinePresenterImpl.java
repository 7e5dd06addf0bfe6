/*
 * Loads the 9.9 categories and builds one IndexNineListFragment per category, in the same order as
 * the categories. The pager, the tab strip and a horizontal navigation row all index into that
 * order. loadData shows the loading layout and on failure the error layout, whose button retries
 * with the same load type. refresh sends the pager's current position into the held pages list and
 * calls that page's requestData. The page's result then stops the swipe layout.
 */
package com.zalletor.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.db.Today_Classify;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.nine.IndexNineListFragment;
import com.zalletor.shoppingguide.page.index.nine.IndexNineView;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 tab: its categories in the top navigation and the tab strip, a goods page per category.
 */
public class NinePresenterImpl implements NinePresenter {

    private final IndexNineView view;
    /**
     * The pages are held in category order, so the pager's current item is also an index into this
     * list.
     */
    private final List<IndexNineListFragment> pages = new ArrayList<>();

    public NinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int loadType) {
        // Every load, retries included, starts with loading shown and the error layout hidden.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get("api/nine/categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ApiClient.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                        // When the pager is gone, the response is dropped.
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showCategories(response.getData());
                    }

                    @Override
                    public void onError(String message) {
                        // The same guard as on success, which also keeps the error layout
                        // untouched.
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // A retry repeats the call with the load type of the failed one.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(loadType);
                            }
                        });
                    }
                });
    }

    /** Reloads the goods of the page shown. */
    @Override
    public void refresh() {
        // With no pages, because the categories are not loaded or the list is empty, no page
        // request would stop the spinner, so it stops here.
        if (pages.isEmpty()) {
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        // The page's own request stops the swipe layout when it finishes.
        pages.get(view.getViewPager().getCurrentItem()).requestData();
    }

    private void showCategories(final List<Today_Classify> categories) {
        // Clearing first makes a reload replace the pages rather than add to them.
        pages.clear();
        for (Today_Classify category : categories) {
            // The fragments are created up front and kept, so getItem returns these instances and
            // refresh reaches the same fragment the pager shows.
            pages.add(IndexNineListFragment.newInstance(category.getCid()));
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles come from categories; categories and pages share the same index.
                return categories.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(view.getViewPager());
        RecyclerView navigation = view.getNavigationRecycler();
        // The navigation row scrolls horizontally, one item per category.
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return categories.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_navigation, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used.
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_nine_nav_name)).setText(categories.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // navigation item i always selects page i.
                        view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }
        });
    }
}
