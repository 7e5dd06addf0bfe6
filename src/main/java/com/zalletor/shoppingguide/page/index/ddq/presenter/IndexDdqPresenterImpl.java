/*
 * loadData fetches api/ddq/rounds. On success, showRounds builds two views over the same round
 * list: a RoundAdapter for the indicator RecyclerView, and a FragmentPagerAdapter giving each
 * round an IndexDdqNewListFragment. A page change selects and scrolls the indicator, and an
 * indicator tap sets the pager page, so either side drives the other through the pager. The start
 * page is the round on now.
 */
package com.zalletor.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.RushBuyRoundBean;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.zalletor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import java.util.List;

/**
 * The rush-buy tab: the rounds in the indicator, a list page per round in the pager, the round
 * on now selected. The indicator and the pager follow each other.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    /** A round's status while it is on. */
    private static final int ROUND_ON_NOW = 1;

    private final IndexDdqHostView view;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The loading panel is shown and the empty panel hidden before each attempt, including
        // retries.
        view.getContentLoadingLayout().setVisibility(View.VISIBLE);
        view.getEmptyLayout().setVisibility(View.GONE);
        ApiClient.get("api/ddq/rounds", new TypeToken<List<RushBuyRoundBean>>() { }.getType(),
                new ApiClient.Callback<List<RushBuyRoundBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RushBuyRoundBean>> response) {
                        // Answers are dropped when the pager getter returns null.
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getContentLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }

                    @Override
                    public void onError(String message) {
                        if (view.getViewPager() == null) {
                            return;
                        }
                        view.getContentLoadingLayout().setVisibility(View.GONE);
                        view.getEmptyLayout().setVisibility(View.VISIBLE);
                        // The retry listener is set again on each failure; a tap runs loadData,
                        // which starts from the loading state.
                        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        final RoundAdapter indicatorAdapter = new RoundAdapter(rounds);
        view.getIndicatorView().setAdapter(indicatorAdapter);
        final ViewPager pager = view.getViewPager();
        // FragmentPagerAdapter calls getItem only for pages it has no fragment for yet. Each
        // round's list fragment is therefore built once and then kept by the fragment manager.
        pager.setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlight and scroll on the page the pager shows, whether
                // the change came from a swipe or an indicator tap.
                indicatorAdapter.select(position);
                view.getIndicatorView().scrollToPosition(position);
            }
        });
        // Picks the last round whose status is 1, or page 0 if none is on now. Example: statuses
        // [0, 0, 1, 2] give current 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == ROUND_ON_NOW) {
                current = i;
            }
        }
        // Jumps without animation. The indicator is then set directly, so it is right even if no
        // page change is dispatched for this first selection.
        pager.setCurrentItem(current, false);
        indicatorAdapter.select(current);
        view.getIndicatorView().scrollToPosition(current);
    }

    /** The indicator's items: a round's time and state; tapping one selects its page. */
    private class RoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<RushBuyRoundBean> rounds;
        private int selected;

        RoundAdapter(List<RushBuyRoundBean> rounds) {
            this.rounds = rounds;
        }

        /**
         * Notifies the whole list so that both the old and the new selected item rebind.
         */
        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false);
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_round_time)).setText(round.getRound_time());
            ((TextView) holder.itemView.findViewById(R.id.tv_round_state)).setText(round.getRound_show());
            // Only the item at the selected position is marked selected.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getAdapterPosition at tap time rather than taken
                    // from the bind, so the tap uses the item's current place. The pager then
                    // fires onPageSelected, which moves the highlight.
                    view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                }
            });
        }
    }
}
