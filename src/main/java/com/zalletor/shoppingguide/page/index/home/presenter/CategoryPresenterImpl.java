/*
 * Loads a home category page's banners, its top goods and its ordered goods, all keyed by the
 * view's list tag, and feeds them into one GoodsAdapter. The top goods and the goods arrive in
 * separate requests, each kept in its own field. showGoods joins the two fields into one list
 * after either request succeeds. The first loadGoods call runs attach, which sets the adapter,
 * builds the float buttons, wires retry and order changes back into loadGoods and fetches the
 * order options. setPage only reaches the float buttons once attach has built them.
 */
package com.zalletor.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.home.HomeGoodsListViews;
import com.zalletor.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.zalletor.shoppingguide.ui.adapter.FloatButtons;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;
import com.zalletor.shoppingguide.ui.widget.GoodsListOrderByView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A home category page: its banners, then its top goods, then its goods in the chosen order.
 * The view's filter layout is the page's error layout and its sort layout the loading layout.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    /** A pull-to-refresh load. */
    public static final int LOAD_REFRESH = 70001;
    /**
     * A TypeToken captures the generic list type, which List<NormGoodsBean>.class cannot express;
     * the top-goods and goods requests both parse with it.
     */
    private static final Type GOODS_LIST = new TypeToken<List<NormGoodsBean>>() { }.getType();

    private final HomeGoodsListViews view;
    /**
     * One adapter for the presenter's whole life: banners and the joined goods list both go into
     * it.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Null until attach runs on the first loadGoods call.
     */
    private FloatButtons floatButtons;
    /**
     * Top goods and goods are held apart so that each request replaces only its own part. Both
     * start empty, so the join works whichever request returns first.
     */
    private List<NormGoodsBean> topGoods = new ArrayList<>();
    private List<NormGoodsBean> goods = new ArrayList<>();

    public CategoryPresenterImpl(HomeGoodsListViews view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        // A page reported before the first loadGoods call has no float buttons to update and is
        // dropped.
        if (floatButtons != null) {
            floatButtons.setCurrent(page);
        }
    }

    @Override
    public void loadBanner() {
        ApiClient.get("api/category/banner", HomePageModulesListBean.class,
                new ApiClient.Callback<HomePageModulesListBean>() {
                    @Override
                    public void onSuccess(ApiResponse<HomePageModulesListBean> response) {
                        // The banners come from the response's module data; a failed banner
                        // request leaves the banners as they were.
                        adapter.setBanners(response.getData().getModule_data());
                    }

                    @Override
                    public void onError(String message) {
                    }
                }, "cid", view.getListTag());
    }

    @Override
    public void loadTopGoods() {
        ApiClient.get("api/category/top", GOODS_LIST, new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                // This replaces only the top goods, and the rebuilt list joins them with whatever
                // goods were loaded last.
                topGoods = response.getData();
                showGoods();
            }

            @Override
            public void onError(String message) {
            }
        }, "cid", view.getListTag());
    }

    @Override
    public void loadGoods(final int loadType) {
        // On the first call the list has no adapter yet, so attach runs once; after that the
        // adapter is set and later calls skip it.
        if (view.getRecyclerView().getAdapter() == null) {
            attach();
        }
        // A pull-to-refresh shows the refresh spinner instead. Retry and order changes pass 0, so
        // they do show the sort layout while the request runs.
        if (loadType != LOAD_REFRESH) {
            view.getSortLayout().setVisibility(View.VISIBLE);
        }
        // The cid comes from the list tag and the order from the order bar's current key. Both are
        // read when the call is made, so a reload after an order change sends the new key.
        ApiClient.get("api/goods/list", GOODS_LIST, new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                // When the view no longer has a list, the response is dropped without touching any
                // other layout.
                if (view.getRecyclerView() == null) {
                    return;
                }
                // Whatever the load type, a finished load stops the spinner and hides both the
                // sort and the filter layout.
                view.getRefreshLayout().setRefreshing(false);
                view.getSortLayout().setVisibility(View.GONE);
                view.getFilterLayout().setVisibility(View.GONE);
                // The goods are replaced, not appended; the top goods stay in front of them.
                goods = response.getData();
                showGoods();
            }

            @Override
            public void onError(String message) {
                // The same guard as on success.
                if (view.getRecyclerView() == null) {
                    return;
                }
                view.getRefreshLayout().setRefreshing(false);
                view.getSortLayout().setVisibility(View.GONE);
                // The filter layout stays up until a load succeeds; its retry button was wired in
                // attach.
                view.getFilterLayout().setVisibility(View.VISIBLE);
            }
        }, "cid", view.getListTag(), "order", view.getOrderByView().getOrderKey());
    }

    /**
     * Builds a fresh list with the top goods first and the goods after them. For example, 3 top
     * goods and 20 goods give 23 items, and 23 becomes the float buttons' total.
     */
    private void showGoods() {
        List<NormGoodsBean> all = new ArrayList<>(topGoods);
        all.addAll(goods);
        adapter.setGoods(all);
        floatButtons.setTotal(all.size());
    }

    /** Sets the list up on the first load: adapter, float buttons, order bar and retry button. */
    private void attach() {
        // Setting the adapter here is what makes the adapter check in loadGoods fail on later
        // calls, so attach runs only once.
        view.getRecyclerView().setAdapter(adapter);
        // The float buttons are tied to this list and to the view's empty, title, subtitle and
        // footer views.
        floatButtons = new FloatButtons(view.getRecyclerView(), view.getEmptyLayout(),
                view.getTitleText(), view.getSubtitleText(), view.getFooterLayout());
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry passes 0 rather than LOAD_REFRESH, so the sort layout shows while the
                // retry loads.
                loadGoods(0);
            }
        });
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String orderKey) {
                // The order key given to the listener is not passed on; loadGoods reads the
                // current key from the order bar itself.
                loadGoods(0);
            }
        });
        // The order options are fetched once, with no parameters; on error the order bar keeps
        // whatever orders it had.
        ApiClient.get("api/goods/orders", new TypeToken<List<GoodsListOrderByView.Order>>() { }.getType(),
                new ApiClient.Callback<List<GoodsListOrderByView.Order>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<GoodsListOrderByView.Order>> response) {
                        // The order bar may be gone by the time the response arrives, and then the
                        // orders are dropped.
                        if (view.getOrderByView() != null) {
                            view.getOrderByView().setOrders(response.getData());
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }
}
