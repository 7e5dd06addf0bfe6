/*
 * A plain holder for one module item's title, image and url; only the title can be read here.
 */
package com.zalletor.shoppingguide.page.index.home.bean;

/**
 * 首页 - 模块数据: one item of a module, such as a banner.
 */
public class HomePageModulesDataBean {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }
}
