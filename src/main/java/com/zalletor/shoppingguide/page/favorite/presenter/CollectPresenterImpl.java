/*
 * Drives the favourites tab through FavoriteCollectView. init wires the list adapter and every
 * click and checkbox listener. loadData checks the login, fetches api/collect/list with the user's
 * token, and fills the adapter and the counts. Manage mode shows the checkboxes and the delete
 * bar. The selected ids live in the adapter's set, which the header checkboxes, the row checkboxes
 * and deleteSelected all share. A delete sends the joined ids, then leaves manage mode and
 * reloads.
 */
package com.zalletor.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.favorite.FavoriteCollectView;
import com.zalletor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;
import com.zalletor.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites tab: the signed-in user's favourites with the counts of all and of invalid ones;
 * manage mode selects favourites (one by one, all, or the invalid ones) and deletes them.
 */
public class CollectPresenterImpl implements CollectPresenter {

    /** The first load after set up; visibility changes and pull-to-refresh load with 70001. */
    public static final int LOAD_FIRST = 70002;

    /** The favourites list as the server sends it. */
    static class CollectList {
        List<NormGoodsBean> list;
        /**
         * total and invalid_total come straight from the server and are shown as the counts; they
         * are not derived from the list size.
         */
        int total;
        int invalid_total;
    }

    private final FavoriteCollectView view;
    /**
     * One adapter serves for the presenter's lifetime; the presenter also reads and clears its
     * selected set directly.
     */
    private final CollectAdapter adapter = new CollectAdapter();
    /**
     * Starts false, so the checkboxes and the delete bar stay hidden until the manage bar is
     * tapped.
     */
    private boolean manageMode;

    public CollectPresenterImpl(FavoriteCollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getCheckboxCollectAll().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The all box selects or unselects every item, invalid ones included.
                adapter.selectWhere(checked, false);
            }
        });
        view.getCheckboxCollectInvalid().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Touches only items whose invalid flag is 1; the other items keep their state.
                adapter.selectWhere(checked, true);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload retries the whole list the same way as a first load.
                loadData(LOAD_FIRST);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // When logged out, the sign-in panel shows and any refresh spinner stops. No request is
        // sent, and the list keeps whatever it already showed.
        if (!LoginChecker.isLoggedIn(view.getHostActivity())) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // During pull-to-refresh the swipe layout already shows progress, so the loading panel is
        // shown only otherwise.
        if (!view.getSwipeToLoadLayout().isRefreshing()) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        ApiClient.get("api/collect/list", CollectList.class, new ApiClient.Callback<CollectList>() {
            @Override
            public void onSuccess(ApiResponse<CollectList> response) {
                // Answers are dropped when the list getter returns null, and nothing else on the
                // view is touched then.
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getLinearLoading().setVisibility(View.GONE);
                CollectList data = response.getData();
                // setItems also clears the selection, so ids picked before the reload do not carry
                // over.
                adapter.setItems(data.list);
                view.getTvCollectAllNum().setText(String.valueOf(data.total));
                view.getTvCollectInvalidNum().setText(String.valueOf(data.invalid_total));
            }

            @Override
            public void onError(String message) {
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getLinearLoading().setVisibility(View.GONE);
                // The list and the counts keep their previous content; the only change is that the
                // error panel with its reload button appears.
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        }, "token", LoginChecker.getToken(view.getHostActivity()));
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        int shown = manage ? View.VISIBLE : View.GONE;
        // The manage label switches to the done text while managing.
        view.getTvCollectManage().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        // Leaving manage mode unchecks both header boxes. A box that was checked fires its
        // listener and unselects its items, and clear then drops the one-by-one picks as well.
        if (!manage) {
            view.getCheckboxCollectAll().setChecked(false);
            view.getCheckboxCollectInvalid().setChecked(false);
            adapter.selected.clear();
        }
        // Rebinds every row so the row checkboxes appear or disappear with the mode.
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // With nothing selected, no request is sent.
        if (adapter.selected.isEmpty()) {
            return;
        }
        // The ids go as one comma-joined query value: a selection of ids 12 and 34 gives
        // ids=12,34, in the set's iteration order rather than list order.
        ApiClient.get("api/collect/delete", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(ApiResponse<JsonObject> response) {
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                // Manage mode ends and its selection clears before the list is reloaded.
                setManageMode(false);
                loadData(LOAD_FIRST);
            }

            @Override
            public void onError(String message) {
                // On failure, the selection and manage mode stay as they were, so the delete can
                // be tried again.
                if (view.getRecyclerGoodsList() != null) {
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                }
            }
        }, "token", LoginChecker.getToken(view.getHostActivity()), "ids", TextUtils.join(",", adapter.selected));
    }

    /** The favourites; in manage mode each has a checkbox that selects it. */
    private class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<NormGoodsBean> items = new ArrayList<>();
        /**
         * Holds the ids of selected goods. Because it is a set, selecting an id twice keeps one
         * entry, and removing an absent id does nothing.
         */
        final Set<String> selected = new HashSet<>();

        void setItems(List<NormGoodsBean> items) {
            this.items = items;
            selected.clear();
            notifyDataSetChanged();
        }

        /** Selects or unselects all items, or only the invalid ones. */
        void selectWhere(boolean select, boolean invalidOnly) {
            // Example: with item A valid and item B invalid, selectWhere(true, true) adds only B's
            // id, while selectWhere(false, false) removes both.
            for (NormGoodsBean item : items) {
                if (!invalidOnly || item.getInvalid() == 1) {
                    if (select) {
                        selected.add(item.getId());
                    } else {
                        selected.remove(item.getId());
                    }
                }
            }
            // Rebinds so the row checkboxes show the new selection.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false);
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NormGoodsBean bean = items.get(position);
            // GoodsAdapter.bindGoods binds the common goods fields; this adapter adds only the
            // invalid tag and the checkbox.
            GoodsAdapter.bindGoods(holder.itemView, bean);
            holder.itemView.findViewById(R.id.tv_goods_invalid)
                    .setVisibility(bean.getInvalid() == 1 ? View.VISIBLE : View.GONE);
            CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox_collect_item);
            // The listener is removed before setChecked because a recycled holder still carries
            // the previous bean's listener. Without this, setChecked would add or remove that
            // other bean's id.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selected.contains(bean.getId()));
            // A row tap changes only the set and does not notify, so no rebind happens mid-tap.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (checked) {
                        selected.add(bean.getId());
                    } else {
                        selected.remove(bean.getId());
                    }
                }
            });
        }
    }
}
