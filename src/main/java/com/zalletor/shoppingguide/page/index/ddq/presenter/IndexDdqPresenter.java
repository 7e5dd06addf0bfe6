/*
 * loadData fetches the rush-buy rounds and builds the tab from them.
 */
package com.zalletor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    void loadData();
}
