/*
 * Stores the browsed goods as one JSON array in private preferences. getGoods parses the whole
 * array, and add rewrites it with the new item first and any item with the same id removed.
 * Nothing ever trims the list, so it grows by one for each distinct id.
 */
package com.zalletor.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalletor.shoppingguide.ShoppingGuideApp;
import com.zalletor.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The footprint: the goods that the user looked at, newest first, kept on the device.
 */
public class BrowseGoodsStore {

    private static final String KEY = "goods";

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences("browse_goods", Context.MODE_PRIVATE);
    }

    public static List<NormGoodsBean> getGoods() {
        // With nothing saved, "[]" parses to an empty list.
        return new Gson().fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<NormGoodsBean>>() { }.getType());
    }

    /** Puts the goods first, dropping an earlier entry of the same id. */
    public static void add(NormGoodsBean bean) {
        List<NormGoodsBean> goods = new ArrayList<>();
        goods.add(bean);
        // With [A, B, C] stored, adding B stores [B, A, C]. Ids are compared with equals.
        for (NormGoodsBean seen : getGoods()) {
            if (!seen.getId().equals(bean.getId())) {
                goods.add(seen);
            }
        }
        // apply writes in the background; an immediate getGoods call still sees the new list
        // through the in-memory preferences.
        prefs().edit().putString(KEY, new Gson().toJson(goods)).apply();
    }
}
