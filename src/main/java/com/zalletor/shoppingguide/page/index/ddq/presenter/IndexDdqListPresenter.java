/*
 * One round's list: float-button position, view setup and data loading.
 */
package com.zalletor.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void setPosition(int position);

    void init();

    void requestData(int loadType);
}
