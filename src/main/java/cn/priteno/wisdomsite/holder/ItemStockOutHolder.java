/*
 * Caches the views of one stock-out list row, including a nested RecyclerView, so an adapter can
 * bind them without searching again. The constructor first finds the row-level views and the
 * RelativeLayout container. It then searches that container for its children, and repeats the
 * pattern for the LinearLayout container. Two LinearLayouts are kept: layoutPackUp, which lies
 * inside the RelativeLayout container, and itemPackUpLayout, which is found from the row root. A
 * missing id leaves its field and getter null.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemStockOutHolder extends BaseViewHolder {

    private TextView itemTvStockOutDate;
    private TextView itemTvStockOutType;
    /**
     * All lookups from the title down to layoutPackUp run inside this container, so it must be
     * assigned first.
     */
    private RelativeLayout itemDetailsLayout;
    private TextView tvSerial;
    private TextView itemTvStockOutTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStockOutFormat;
    private TextView itemTvStockOutUnit;
    private TextView itemTvStockOutNum;
    private TextView itemTvStockOutPeople;
    private TextView itemTvStockOutPart;
    /**
     * The holder only stores this RecyclerView and sets no adapter or layout manager on it.
     * Binding code must set both before it can show items.
     */
    private RecyclerView itemRv;
    /**
     * This is a different LinearLayout from itemPackUpLayout below. It is looked up inside the
     * RelativeLayout container, not from the row root.
     */
    private LinearLayout layoutPackUp;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStockOutName;
    private TextView itemTvStockOutWeight;
    private TextView tvLookDetails;
    private TextView tvType;

    /**
     * The order matters: each container is looked up before its own children. If a container id is
     * missing, the first child lookup on it throws NullPointerException.
     */
    public ItemStockOutHolder(View view) {
        super(view);
        itemTvStockOutDate = view.findViewById(R.id.item_tv_stock_out_date);
        itemTvStockOutType = view.findViewById(R.id.item_tv_stock_out_type);
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        tvSerial = view.findViewById(R.id.tv_serial);
        itemTvStockOutTitle = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStockOutFormat = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_format);
        itemTvStockOutUnit = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_unit);
        itemTvStockOutNum = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_num);
        itemTvStockOutPeople = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_people);
        itemTvStockOutPart = itemDetailsLayout.findViewById(R.id.item_tv_stock_out_part);
        itemRv = itemDetailsLayout.findViewById(R.id.item_rv);
        layoutPackUp = itemDetailsLayout.findViewById(R.id.layout_pack_up);
        // This is searched from the row root, so it may sit outside the RelativeLayout container.
        // The four lookups after it are scoped to it.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStockOutName = itemPackUpLayout.findViewById(R.id.item_tv_stock_out_name);
        itemTvStockOutWeight = itemPackUpLayout.findViewById(R.id.item_tv_stock_out_weight);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
        tvType = itemPackUpLayout.findViewById(R.id.tv_type);
    }

    public TextView getItemTvStockOutDate() {
        return itemTvStockOutDate;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvStockOutPart() {
        return itemTvStockOutPart;
    }

    public TextView getItemTvStockOutPeople() {
        return itemTvStockOutPeople;
    }

    /**
     * This returns the LinearLayout nested in the RelativeLayout container. getItemPackUpLayout
     * returns the separate root-level one.
     */
    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvStockOutWeight() {
        return itemTvStockOutWeight;
    }

    public TextView getItemTvStockOutFormat() {
        return itemTvStockOutFormat;
    }

    public TextView getItemTvStockOutNum() {
        return itemTvStockOutNum;
    }

    public TextView getItemTvStockOutTitle() {
        return itemTvStockOutTitle;
    }

    public TextView getItemTvStockOutName() {
        return itemTvStockOutName;
    }

    public TextView getItemTvStockOutUnit() {
        return itemTvStockOutUnit;
    }

    public TextView getItemTvStockOutType() {
        return itemTvStockOutType;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getTvType() {
        return tvType;
    }

    /**
     * This is the same RecyclerView instance for the holder's whole life, so any adapter set on it
     * stays in place when the row is rebound with other data.
     */
    public RecyclerView getItemRv() {
        return itemRv;
    }

}
