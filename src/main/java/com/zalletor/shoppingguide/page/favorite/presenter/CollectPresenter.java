/*
 * init wires the favourites views; loadData fetches the list again.
 */
package com.zalletor.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {

    void init();

    void loadData(int loadType);
}
