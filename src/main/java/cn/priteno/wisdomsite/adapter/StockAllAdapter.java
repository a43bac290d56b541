/*
 * Shows a mixed list of stock records, taking one of three row layouts from each record's type
 * field, and lets each row be expanded or collapsed. Expanded rows are remembered in an identity
 * set. The state therefore survives scrolling without being stored on the record and without
 * notifying the adapter.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.StockAllBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

public class StockAllAdapter extends BaseQuickAdapter<StockAllBean, BaseViewHolder> {
    /**
     * Identity-based, so two records that are equal by equals() are still opened and closed
     * separately.
     */
    private final Set<StockAllBean> openItems = Collections.newSetFromMap(new IdentityHashMap<>());

    public StockAllAdapter() {
        // No single layout is given here; every row's layout comes from the type delegate set up
        // below.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<StockAllBean>() {
            @Override
            protected int getItemType(StockAllBean stockAllBean) {
                return stockAllBean.type;
            }
        });
        // Type 1 maps to item_stock_wait, 2 to item_stock and 3 to item_stock_out. convert looks
        // up the same expand and collapse view ids whichever of these layouts the row uses.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_stock_wait)
                .registerItemType(2, R.layout.item_stock)
                .registerItemType(3, R.layout.item_stock_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockAllBean item) {
        Intent intent = new Intent();
        int type = item.type;


        // The open state is kept per item in openItems and applied on every bind, so a recycled
        // row shows the state of the item it now holds.
        boolean open = openItems.contains(item);
        helper.getView(R.id.item_details_layout).setVisibility(open ? View.VISIBLE : View.GONE);
        helper.getView(R.id.item_pack_up_layout).setVisibility(open ? View.GONE : View.VISIBLE);
        // Clicks change only this row's views and the set, so no rebind is triggered.
        // item_iv_pack_up removes the record from the set, while tv_look_details and
        // layout_pack_up both add it.
        helper.getView(R.id.item_iv_pack_up).setOnClickListener(v -> {
            if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                openItems.remove(item);
                helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
            }
        });
        helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                openItems.add(item);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
            }
        });
        helper.getView(R.id.layout_pack_up).setOnClickListener(v -> {
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                openItems.add(item);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
            }
        });

    }
}
