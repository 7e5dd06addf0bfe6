/*
 * Drives the search entry page: refreshing, first load, history display and starting a search.
 */
package com.zalletor.shoppingguide.page.search.presenter;

import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void refresh();

    void loadData();

    void loadHistory();

    void search(Goods_Search_Hot_New item);
}
