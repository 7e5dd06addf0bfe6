/*
 * Feeds a RecyclerView with banner rows followed by goods rows. Positions below the banner count
 * are banners, and the rest map to goods at position minus that count. Both setters replace the
 * whole list and redraw everything. bindGoods is static so other lists can fill the same goods
 * layout and have a tap record the goods in BrowseGoodsStore.
 */
package com.zalletor.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685616.R;
import com.zalletor.shoppingguide.model.NormGoodsBean;
import com.zalletor.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.zalletor.shoppingguide.storage.prefs.BrowseGoodsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A goods list, optionally led by banners: banners first, then the goods.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 1;
    private static final int TYPE_GOODS = 2;

    /**
     * Both lists start empty, so the adapter shows nothing until a setter is called.
     */
    private List<HomePageModulesDataBean> banners = new ArrayList<>();
    private List<NormGoodsBean> goods = new ArrayList<>();

    public void setBanners(List<HomePageModulesDataBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setGoods(List<NormGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 banners, positions 0 and 1 are banners and 2 onward are goods.
        return position < banners.size() ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // For example, 2 banners and 5 goods give 7 rows.
        return banners.size() + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BANNER ? R.layout.item_banner : R.layout.item_goods;
        View item = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // A bare holder is enough, because binding looks the views up on itemView each time.
        return new RecyclerView.ViewHolder(item) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        if (getItemViewType(position) == TYPE_BANNER) {
            ((TextView) item.findViewById(R.id.tv_banner_title)).setText(banners.get(position).getTitle());
        } else {
            // With 2 banners, position 3 shows the goods at index 1.
            bindGoods(item, goods.get(position - banners.size()));
        }
    }

    /** Fills an item_goods (or item_collect_goods) view with a goods item; a tap records it in the footprint. */
    public static void bindGoods(View item, final NormGoodsBean bean) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only records the goods; no page is opened here.
                BrowseGoodsStore.add(bean);
            }
        });
        ((TextView) item.findViewById(R.id.tv_goods_title)).setText(bean.getTitle());
        ((TextView) item.findViewById(R.id.tv_goods_price)).setText(String.format(Locale.US, "¥%.2f", bean.getPrice()));
        // Layouts without a coupon view skip both the coupon and the sales line, since the sales
        // view is only looked up in this branch.
        TextView coupon = (TextView) item.findViewById(R.id.tv_goods_coupon);
        if (coupon != null) {
            // Locale.US keeps the decimal point a dot; a coupon of 5.0 shows "Coupon ¥5", and a
            // price of 12.5 shows "¥12.50".
            coupon.setText(String.format(Locale.US, "Coupon ¥%.0f", bean.getCoupon_value()));
            ((TextView) item.findViewById(R.id.tv_goods_sales)).setText("Sold " + bean.getSales());
        }
    }
}
