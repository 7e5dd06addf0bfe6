/*
 * Pairs a list of NormGoodsBean goods with a long saving value. Both are set only through setters,
 * so the list starts null and saving starts at 0.
 */
package com.zalletor.shoppingguide.page.index.home.bean;

import com.zalletor.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
