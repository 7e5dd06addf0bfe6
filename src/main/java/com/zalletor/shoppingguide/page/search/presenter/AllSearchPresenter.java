/*
 * Runs the search results page. loadData binds the list to one shared adapter, wires the bar's
 * icon and keyboard action, and searches for the keyword passed in the launching intent. search
 * writes a keyword into the input box and the title, then hands it to searchAgain. searchAgain
 * trims the keyword, skips it when blank, adds it to the history, and requests the matching goods.
 * The response replaces the adapter's goods and shows the empty view when nothing matched.
 */
package com.zalletor.shoppingguide.page.search.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.search.AllSearchView;
import com.zalletor.shoppingguide.page.search.SearchResultActivity;
import com.zalletor.shoppingguide.storage.prefs.SearchHistoryStore;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.List;

/**
 * The results page: its search bar and the goods that the server matches to the keyword.
 */
public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;
    /**
     * Created once and attached once in loadData, so every later search only swaps the goods it
     * holds.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    /** Sets the bar up and shows the results of the keyword that the page was opened with. */
    @Override
    public void loadData() {
        RecyclerView results = (RecyclerView) view.getHostActivity().findViewById(R.id.recycler_search_result);
        results.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        results.setAdapter(adapter);
        view.getRightIconContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAgain(typedKeyword());
            }
        });
        view.getKeywordInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchAgain(typedKeyword());
                // Any editor action starts a search, but only the search action reports the event
                // as handled to the keyboard.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        String keyword = view.getHostActivity().getIntent().getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        // A missing extra becomes "", which searchAgain drops after trimming, so the page opens
        // with an empty list and sends no request.
        item.setName(keyword == null ? "" : keyword);
        search(item);
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        // The untrimmed name goes into both views; only the request uses the trimmed form.
        view.getKeywordInput().setText(item.getName());
        view.getKeywordTextView().setText(item.getName());
        searchAgain(item);
    }

    @Override
    public void searchAgain(Goods_Search_Hot_New item) {
        // For example, "  shoes " is sent as "shoes", and "   " is ignored without touching the
        // history or the list.
        final String keyword = item.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // The keyword is stored before the request is sent, so it stays in the history even if the
        // request fails.
        SearchHistoryStore.add(keyword);
        ApiClient.get("api/search/goods", new TypeToken<List<NormGoodsBean>>() { }.getType(),
                new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                        adapter.setGoods(response.getData());
                        View empty = view.getHostActivity().findViewById(R.id.tv_search_empty);
                        // The count is read after setGoods, so it reflects this response alone;
                        // zero goods shows the empty view, and any other count hides it.
                        empty.setVisibility(adapter.getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                    }
                }, "keyword", keyword);
    }

    /**
     * Used by the bar's handlers, which call searchAgain directly, so a retyped keyword is
     * searched without updating the title view.
     */
    private Goods_Search_Hot_New typedKeyword() {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setName(view.getKeywordInput().getText().toString());
        return item;
    }
}
