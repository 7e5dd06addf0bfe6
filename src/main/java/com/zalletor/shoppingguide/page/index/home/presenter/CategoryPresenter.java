/*
 * Declares the loads a home category page asks for; loadGoods takes a load type, and
 * CategoryPresenterImpl.LOAD_REFRESH marks a pull-to-refresh.
 */
package com.zalletor.shoppingguide.page.index.home.presenter;

public interface CategoryPresenter {

    void setPage(int page);

    void loadBanner();

    void loadTopGoods();

    void loadGoods(int loadType);
}
