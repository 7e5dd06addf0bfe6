/*
 * Shows the goods kept by BrowseGoodsStore in a vertical list with a back button. When the store
 * has none, the list is hidden and an empty text shows instead.
 */
package com.zalletor.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.storage.prefs.BrowseGoodsStore;
import com.zalletor.shoppingguide.ui.adapter.GoodsAdapter;

import java.util.List;

/**
 * The footprints page that the home title bar opens: the goods looked at, newest first.
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once in onCreate, so goods viewed later show up only after the page is opened
        // again.
        List<NormGoodsBean> goods = BrowseGoodsStore.getGoods();
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setGoods(goods);
        list.setAdapter(adapter);
        // Exactly one of the list and the empty text is visible.
        list.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_browse_empty).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
