/*
 * Declares the 9.9 tab's category load and the reload of the page being shown.
 */
package com.zalletor.shoppingguide.page.index.nine.presenter;

public interface NinePresenter {

    void loadData(int loadType);

    void refresh();
}
