/*
 * Caches the views of one stock-wait list row, found once in the constructor and returned
 * unchanged by the getters. The date, type and serial views and both containers are looked up from
 * the row root. The other views are searched inside either a RelativeLayout container or a
 * LinearLayout container, so each container is assigned before its children. layoutPackUp is a
 * LinearLayout inside the RelativeLayout container and is distinct from itemPackUpLayout. Any id
 * missing from its searched subtree leaves that field and its getter null.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemStockWaitHolder extends BaseViewHolder {
    private TextView itemTvStockWaitDate;
    private TextView itemTvStockWaitType;
    /**
     * The title, image, format, unit, number, arrival date, supplier, remark and layoutPackUp
     * lookups all search only within this container.
     */
    private RelativeLayout itemDetailsLayout;
    private TextView tvSerial;
    private TextView itemTvStockWaitTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStockWaitFormat;
    private TextView itemTvStockWaitUnit;
    private TextView itemTvStockWaitNum;
    private TextView itemTvStockWaitArrivalDate;
    private TextView itemTvStockWaitSupplier;
    private TextView itemTvStockWaitRemark;
    private LinearLayout layoutPackUp;
    /**
     * This root-level LinearLayout scopes the name, weight, type and look-details lookups.
     */
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStockWaitName;
    private TextView itemTvStockWaitWeight;
    private TextView itemTvType;
    private TextView tvLookDetails;

    /**
     * The constructor takes the inflated row view. Swapping the order of a container lookup and
     * its children's lookups would call findViewById on a null field and throw
     * NullPointerException.
     */
    public ItemStockWaitHolder(View view) {
        super(view);
        itemTvStockWaitDate = view.findViewById(R.id.item_tv_stock_wait_date);
        itemTvStockWaitType = view.findViewById(R.id.item_tv_stock_wait_type);
        // This is assigned before any child search that uses it. A null result here would fail at
        // the next lookup on it.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        tvSerial = view.findViewById(R.id.tv_serial);
        itemTvStockWaitTitle = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStockWaitFormat = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_format);
        itemTvStockWaitUnit = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_unit);
        itemTvStockWaitNum = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_num);
        itemTvStockWaitArrivalDate = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_arrival_date);
        itemTvStockWaitSupplier = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_supplier);
        itemTvStockWaitRemark = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_remark);
        // This is found inside the RelativeLayout container. An id with the same name placed under
        // itemPackUpLayout would not be found here.
        layoutPackUp = itemDetailsLayout.findViewById(R.id.layout_pack_up);
        // The search is from the row root, so this container need not be nested in the
        // RelativeLayout container.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStockWaitName = itemPackUpLayout.findViewById(R.id.item_tv_stock_wait_name);
        itemTvStockWaitWeight = itemPackUpLayout.findViewById(R.id.item_tv_stock_wait_weight);
        itemTvType = itemPackUpLayout.findViewById(R.id.item_tv_type);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * The getters only read fields and do no lookup, so they are cheap to call on every bind.
     */
    public TextView getItemTvStockWaitArrivalDate() {
        return itemTvStockWaitArrivalDate;
    }

    public TextView getItemTvStockWaitSupplier() {
        return itemTvStockWaitSupplier;
    }

    public TextView getItemTvStockWaitRemark() {
        return itemTvStockWaitRemark;
    }

    /**
     * This returns the LinearLayout inside the RelativeLayout container. The root-level one comes
     * from getItemPackUpLayout.
     */
    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvStockWaitTitle() {
        return itemTvStockWaitTitle;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvStockWaitFormat() {
        return itemTvStockWaitFormat;
    }

    public TextView getItemTvStockWaitDate() {
        return itemTvStockWaitDate;
    }

    public TextView getItemTvStockWaitNum() {
        return itemTvStockWaitNum;
    }

    public TextView getItemTvStockWaitUnit() {
        return itemTvStockWaitUnit;
    }

    public TextView getItemTvStockWaitType() {
        return itemTvStockWaitType;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvStockWaitName() {
        return itemTvStockWaitName;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvStockWaitWeight() {
        return itemTvStockWaitWeight;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    /**
     * This returns the type view found inside itemPackUpLayout. The row-level type view comes from
     * getItemTvStockWaitType.
     */
    public TextView getItemTvType() {
        return itemTvType;
    }
}
