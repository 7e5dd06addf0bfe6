/*
 * Contract for the results page: load it, search a keyword and show it, or search again.
 */
package com.zalletor.shoppingguide.page.search.presenter;

import com.zalletor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New item);

    void searchAgain(Goods_Search_Hot_New item);
}
