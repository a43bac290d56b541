/*
 * Caches the views of one stock list row, looked up once in the constructor and then returned by
 * the getters. A few views are found from the row root. The rest are found inside a RelativeLayout
 * container or a LinearLayout container, so each container is assigned before its own children are
 * searched. Any id missing from the searched subtree leaves its field null, and the getter then
 * returns null.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemStockHolder extends BaseViewHolder {
    /**
     * The serial view, the wait-type view and both containers are searched from the row root, so
     * they do not depend on either container being present.
     */
    private TextView tvSerial;
    private TextView itemTvStockWaitType;
    private RelativeLayout itemDetailsLayout;
    /**
     * This field is bound to R.id.tv_time, an id that does not follow the field name. A layout
     * change must keep that id for this view to be found.
     */
    private TextView itemTitleTime;
    private TextView itemTvStockTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStockFormat;
    private TextView itemTvStockUnit;
    private TextView itemTvStockNum;
    private TextView itemTvStockWaitPrice;
    private TextView itemTvStockWaitTotalPrice;
    private TextView itemTvStockSupplier;
    private TextView itemTvStockMessage;
    private TextView itemTvStockOut;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStockWaitName;
    private TextView itemTvStockWaitWeight;
    private TextView itemTvType;
    private TextView tvLookDetails;

    public ItemStockHolder(View view) {
        super(view);
        tvSerial = view.findViewById(R.id.tv_serial);
        itemTvStockWaitType = view.findViewById(R.id.item_tv_stock_wait_type);
        // This must be set before the following lookups, which call findViewById on it. A missing
        // id here makes the next line throw NullPointerException.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        itemTitleTime = view.findViewById(R.id.tv_time);
        // The lookups from here to itemTvStockOut search only inside the RelativeLayout container.
        // An id placed outside it gives null.
        itemTvStockTitle = itemDetailsLayout.findViewById(R.id.item_tv_stock_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStockFormat = itemDetailsLayout.findViewById(R.id.item_tv_stock_format);
        itemTvStockUnit = itemDetailsLayout.findViewById(R.id.item_tv_stock_unit);
        itemTvStockNum = itemDetailsLayout.findViewById(R.id.item_tv_stock_num);
        itemTvStockWaitPrice = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_price);
        itemTvStockWaitTotalPrice = itemDetailsLayout.findViewById(R.id.item_tv_stock_wait_total_price);
        itemTvStockSupplier = itemDetailsLayout.findViewById(R.id.item_tv_stock_supplier);
        itemTvStockMessage = itemDetailsLayout.findViewById(R.id.item_tv_stock_message);
        itemTvStockOut = itemDetailsLayout.findViewById(R.id.item_tv_stock_out);
        // The second container follows the same rule. Its four children are searched only inside
        // this LinearLayout.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStockWaitName = itemPackUpLayout.findViewById(R.id.item_tv_stock_wait_name);
        itemTvStockWaitWeight = itemPackUpLayout.findViewById(R.id.item_tv_stock_wait_weight);
        itemTvType = itemPackUpLayout.findViewById(R.id.item_tv_type);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * The getters perform no lookup and always return the instance stored by the constructor.
     */
    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvStockWaitTotalPrice() {
        return itemTvStockWaitTotalPrice;
    }

    public TextView getItemTvStockTitle() {
        return itemTvStockTitle;
    }

    public TextView getItemTvStockNum() {
        return itemTvStockNum;
    }

    public TextView getItemTvStockSupplier() {
        return itemTvStockSupplier;
    }

    public TextView getItemTvStockOut() {
        return itemTvStockOut;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvStockWaitWeight() {
        return itemTvStockWaitWeight;
    }

    public TextView getItemTvStockFormat() {
        return itemTvStockFormat;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    /**
     * This view is found from the row root, unlike most text views here, which are scoped to a
     * container.
     */
    public TextView getItemTvStockWaitType() {
        return itemTvStockWaitType;
    }

    public TextView getItemTvStockMessage() {
        return itemTvStockMessage;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    /**
     * This returns the view bound to R.id.tv_time, whatever the field name suggests.
     */
    public TextView getItemTitleTime() {
        return itemTitleTime;
    }

    public TextView getItemTvStockWaitPrice() {
        return itemTvStockWaitPrice;
    }

    public TextView getItemTvStockWaitName() {
        return itemTvStockWaitName;
    }

    public TextView getItemTvStockUnit() {
        return itemTvStockUnit;
    }

}
