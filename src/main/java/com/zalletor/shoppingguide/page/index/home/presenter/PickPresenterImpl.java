/*
 * Loads the pick goods on each call. The first success, or any success after the list has lost
 * this adapter, builds a new adapter and new float buttons, so both are null before then. The
 * goods then replace the adapter's content, and the float buttons' total is set from the adapter's
 * count.
 */
package com.zalletor.shoppingguide.page.index.home.presenter;

import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.home.HomeRecyclerViews;
import com.zalletor.shoppingguide.page.index.home.bean.HomePickGoods;
import com.zalletor.shoppingguide.ui.adapter.FloatButtons;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;

/**
 * The home pick page: the pick goods in a two-column grid, with the home float buttons.
 */
public class PickPresenterImpl implements PickPresenter {

    private final HomeRecyclerViews view;
    /**
     * Null until the first successful load; the same holds for floatButtons.
     */
    private GoodsAdapter adapter;
    private FloatButtons floatButtons;

    public PickPresenterImpl(HomeRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        // A page reported before the first successful load is dropped.
        if (floatButtons != null) {
            floatButtons.setCurrent(page);
        }
    }

    @Override
    public void loadGoods() {
        ApiClient.get("api/goods/pick", HomePickGoods.class, new ApiClient.Callback<HomePickGoods>() {
            @Override
            public void onSuccess(ApiResponse<HomePickGoods> response) {
                // When the view no longer has a list, the response is dropped.
                if (view.getRecyclerView() == null) {
                    return;
                }
                view.getRefreshLayout().setRefreshing(false);
                // A new adapter and new float buttons are built when none exist yet or when the
                // list no longer holds this adapter, so the float buttons always track the list
                // being shown.
                if (adapter == null || view.getRecyclerView().getAdapter() != adapter) {
                    adapter = new GoodsAdapter();
                    view.getRecyclerView().setAdapter(adapter);
                    floatButtons = new FloatButtons(view.getRecyclerView(), view.getEmptyLayout(),
                            view.getTitleText(), view.getSubtitleText(), view.getFilterLayout());
                }
                // The goods are replaced each time, never appended.
                adapter.setGoods(response.getData().getList());
                floatButtons.setTotal(adapter.getGoodsCount());
            }

            @Override
            public void onError(String message) {
                // On error only the spinner stops, and the list keeps its last goods.
                if (view.getRefreshLayout() != null) {
                    view.getRefreshLayout().setRefreshing(false);
                }
            }
        });
    }
}
