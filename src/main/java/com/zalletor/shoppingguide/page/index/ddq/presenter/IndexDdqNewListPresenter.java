/*
 * Sets up one round's list with a GoodsAdapter and a FloatButtons helper, then loads api/ddq/goods
 * for the round's id. Loading, error and empty states are shown around the answer. init must run
 * before requestData's answer arrives, because onSuccess uses the FloatButtons that init creates;
 * setPosition is ignored until then.
 */
package com.zalletor.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.ddq.IndexDdqListView;
import com.zalletor.shoppingguide.ui.adapter.FloatButtons;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.List;

/**
 * One rush-buy round's goods list. The parent layouts are the tab's float buttons: the "empty"
 * one is the float button layout, the "loading" one its numbers, the "error" one its to-top.
 */
public class IndexDdqNewListPresenter implements IndexDdqListPresenter {

    /** The first load of a round's list; a pull-to-refresh load is 70001. */
    public static final int LOAD_FIRST = 70004;

    private final IndexDdqListView view;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Null until init; setPosition checks for that, but the success callback does not.
     */
    private FloatButtons floatButtons;

    public IndexDdqNewListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        if (floatButtons != null) {
            floatButtons.setCurrent(position);
        }
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
        View numbers = view.getParentLoadingLayout();
        // Arguments in order: the list, the float button layout, the current and total number
        // views from the numbers layout, and the to-top view.
        floatButtons = new FloatButtons(view.getRecyclerView(), view.getParentEmptyLayout(),
                (TextView) numbers.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numbers.findViewById(R.id.tv_float_btn_num_total), view.getParentErrorLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void requestData(int loadType) {
        // Only a first load shows the loading panel, since a pull-to-refresh already shows the
        // swipe indicator.
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error panel is hidden before the new request.
        view.getErrorLayout().setVisibility(View.GONE);
        // The query is the round's id, e.g. round_id=3 for round 3.
        ApiClient.get("api/ddq/goods", new TypeToken<List<NormGoodsBean>>() { }.getType(),
                new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The new list replaces the old one wholesale; there is no paging.
                        adapter.setGoods(response.getData());
                        // The float buttons' total follows the adapter's count, so it stays right
                        // after each reload.
                        floatButtons.setTotal(adapter.getGoodsCount());
                        // Zero goods shows the empty layout, and any goods hides it again.
                        view.getEmptyBaseLayout().setVisibility(
                                adapter.getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The adapter keeps the previous goods; the only change is that the error
                        // panel is shown.
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                }, "round_id", view.getRushBuyRound().getRound_id());
    }
}
