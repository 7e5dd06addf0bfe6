/*
 * Shows one 9.9 category's goods in a vertical list, with the category's cid stored in the
 * fragment arguments. initView binds float buttons to IndexNineNewFragment's shared static float
 * views and then tries loadData. loadData sets the adapter and requests the goods only when the
 * fragment is visible, its view is created and the list has no adapter yet, so that path loads
 * once. Later reloads call requestData directly, and every result stops IndexNineNewFragment's
 * static swipe layout.
 */
package com.zalletor.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.ui.adapter.FloatButtons;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;
import com.zalletor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalletor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zalletor.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * One 9.9 category's goods, with IndexNineNewFragment's float buttons; loads once both visible
 * and prepared.
 */
public class IndexNineListFragment extends BaseFragment {

    /**
     * A single adapter that loadData attaches once; requestData replaces its goods on every
     * success.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();
    private BetterRecyclerView recyclerGoodsList;
    private TextView emptyText;
    private FloatButtons floatButtons;

    /**
     * The cid goes into the arguments, and requestData reads it back for each request.
     */
    public static IndexNineListFragment newInstance(int cid) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cid);
        IndexNineListFragment fragment = new IndexNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is BaseFragment's field, and the list and the empty text are looked up in it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_list, container, false);
        recyclerGoodsList = (BetterRecyclerView) rootView.findViewById(R.id.recycler_nine_goods);
        emptyText = (TextView) rootView.findViewById(R.id.tv_nine_empty);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(mActivity, 10018, 15));
        // The float views belong to IndexNineNewFragment and are shared by every category page.
        // Each page's FloatButtons binds them to its own list, so the parent's float views must
        // already exist when this runs.
        View numbers = IndexNineNewFragment.getFloatNumLayout();
        floatButtons = new FloatButtons(recyclerGoodsList, IndexNineNewFragment.getFloatBtnLayout(),
                (TextView) numbers.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numbers.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getFloatToTopLayout());
        // The flag is set before loadData, so the created-view check can pass on this first try.
        isViewCreated = true;
        loadData();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void loadData() {
        // The adapter check makes this a one-time load: once the adapter is set, later visibility
        // changes do nothing.
        if (isUserVisible && isViewCreated && recyclerGoodsList.getAdapter() == null) {
            recyclerGoodsList.setAdapter(adapter);
            // This must follow setAdapter, so that the adapter check blocks a second request.
            requestData();
        }
    }

    /** Fetches this category's goods priced 9.9 or less. */
    public void requestData() {
        // The cid comes from the arguments. The same request serves both the first load and
        // refreshes.
        ApiClient.get("api/nine/goods", new TypeToken<List<NormGoodsBean>>() { }.getType(),
                new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                        // Success and failure both stop the parent's static swipe layout.
                        IndexNineNewFragment.swipeLayout.setRefreshing(false);
                        adapter.setGoods(response.getData());
                        // The total is taken from the adapter after the goods are set.
                        floatButtons.setTotal(adapter.getGoodsCount());
                        if (emptyText != null) {
                            // The empty text shows only when there are no goods: a count of 0
                            // gives VISIBLE, and any other count gives GONE.
                            emptyText.setVisibility(adapter.getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed request keeps the last goods shown.
                        IndexNineNewFragment.swipeLayout.setRefreshing(false);
                    }
                }, "cid", getArguments().getInt("cid"));
    }
}
