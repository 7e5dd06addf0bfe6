/*
 * Declares the pick page's goods load and how the page shown reaches its float buttons.
 */
package com.zalletor.shoppingguide.page.index.home.presenter;

public interface PickPresenter {

    void setPage(int page);

    void loadGoods();
}
