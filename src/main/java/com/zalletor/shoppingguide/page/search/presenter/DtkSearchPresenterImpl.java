/*
 * Drives the search entry page. loadData watches the input box for suggestions, wires the keyboard
 * action, the search icon and the clear-history button, and fetches the hot words and categories
 * once. Every route into a search, whether typed text, a tag or a suggestion, ends in search.
 * search trims the keyword, stores it, redraws the history tags, hides the suggestions and opens
 * SearchResultActivity with the keyword. showTags is shared by the hot, category and history rows,
 * and it hides a row's container whenever its list is empty.
 */
package com.zalletor.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalletor.shoppingguide.network.ApiClient;
import com.zalletor.shoppingguide.network.ApiResponse;
import com.zalletor.shoppingguide.page.search.DtkSearchView;
import com.zalletor.shoppingguide.page.search.SearchResultActivity;
import com.zalletor.shoppingguide.storage.prefs.SearchHistoryStore;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The search page: hot words, categories and history as tags, related words while typing; a
 * search saves the keyword in the history and opens the results.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // The history is only reloaded while getRelativeWordLayout returns a view; with null,
        // refresh does nothing.
        if (view.getRelativeWordLayout() != null) {
            loadHistory();
        }
    }

    @Override
    public void loadData() {
        view.getKeywordInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a suggest request with the trimmed text; emptying the box hides
                // the list instead of sending one.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getKeywordInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Whatever the action, the box text is searched; search itself ignores blank text.
                search(word(v.getText().toString()));
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        view.getRightIconContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(word(view.getKeywordInput().getText().toString()));
            }
        });
        view.getClearHistoryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clear();
                // The cleared store yields an empty list, so showTags hides the history container.
                loadHistory();
            }
        });
        ApiClient.get("api/search/hot", new TypeToken<Map<String, List<String>>>() { }.getType(),
                new ApiClient.Callback<Map<String, List<String>>>() {
                    @Override
                    public void onSuccess(ApiResponse<Map<String, List<String>>> response) {
                        // The reply can arrive after the views are gone; a null hot layout skips
                        // both the hot row and the category row.
                        if (view.getHotTagLayout() == null) {
                            return;
                        }
                        // A missing "hot" or "categories" key yields null, which showTags treats
                        // as empty, so that row is hidden.
                        showTags(view.getHotTagLayout(), view.getHotContainer(), response.getData().get("hot"));
                        showTags(view.getCategoryTagLayout(), view.getCategoryContainer(), response.getData().get("categories"));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    public void loadHistory() {
        showTags(view.getHistoryTagLayout(), view.getHistoryContainer(), SearchHistoryStore.getHistory());
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        String keyword = item.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        SearchHistoryStore.add(keyword);
        // Redrawn here so the new keyword is already first in the history when the user comes
        // back.
        loadHistory();
        view.getRelativeWordLayout().setVisibility(View.GONE);
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword));
    }

    /** Shows the server's related words while the box holds a keyword. */
    private void loadRelativeWords(String keyword) {
        // A blank box hides the suggestions and sends no request.
        if (keyword.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiClient.get("api/search/suggest", new TypeToken<List<String>>() { }.getType(),
                new ApiClient.Callback<List<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<String>> response) {
                        // Guards against late replies: if the user typed "a" and then deleted it
                        // before the reply came, the box is now empty and the list stays hidden.
                        if (view.getRelativeWordList() == null
                                || view.getKeywordInput().getText().toString().trim().isEmpty()) {
                            return;
                        }
                        // Kept final so the click listener reads the same list the adapter shows.
                        final List<String> words = response.getData();
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                R.layout.item_relative_word, R.id.tv_relative_word, words));
                        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                                search(word(words.get(position)));
                            }
                        });
                        view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String message) {
                    }
                }, "keyword", keyword);
    }

    /** Fills a tag layout; its container hides when there are no tags. */
    private void showTags(TagFlowLayout tags, View container, List<String> words) {
        // A null list is drawn as an empty one; the clicks below read from the same list.
        final List<String> shown = words == null ? new ArrayList<String>() : words;
        container.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setAdapter(new TagAdapter<String>(shown) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // Returning true marks the tap as handled.
                search(word(shown.get(position)));
                return true;
            }
        });
    }

    /**
     * Builds an item with act set to 1 and the text as both name and describe; search only reads
     * the name.
     */
    private static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setAct(1);
        item.setName(name);
        item.setDescribe(name);
        return item;
    }
}
