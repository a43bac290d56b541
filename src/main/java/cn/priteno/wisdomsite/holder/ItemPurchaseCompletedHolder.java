/*
 * Caches the views of one completed-purchase list row so an adapter can fill them without
 * searching the tree on each bind. The constructor resolves everything once. The row root gives
 * the date, type and serial labels and two containers. The details RelativeLayout then supplies
 * the quantity, price and supplier labels, a nested RecyclerView and two action labels, and the
 * pack-up LinearLayout supplies the name, weight and look-details labels. The getters return these
 * stored references, and the holder itself sets no data, adapter or listeners.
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

public class ItemPurchaseCompletedHolder extends BaseViewHolder {

    /**
     * The date and type labels are found on the row root, outside both containers.
     */
    private TextView itemTvPurchaseCompletedDate;
    private TextView itemTvPurchaseCompletedType;
    private RelativeLayout itemDetailsLayout;
    /**
     * The serial label is found from the row root, unlike the other detail fields.
     */
    private TextView tvSerial;
    private TextView itemTvPurchaseCompletedTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvPurchaseCompletedFormat;
    private TextView itemTvPurchaseCompletedUnit;
    private TextView itemTvPurchaseCompletedPlanNum;
    private TextView itemTvPurchaseCompletedBuyNum;
    private TextView itemTvPurchaseCompletedUnitPrice;
    private TextView itemTvPurchaseCompletedTotalPrice;
    private TextView itemTvPurchaseCompletedSupplier;
    /**
     * This is the nested list inside the details container. The holder gives it no adapter or
     * layout manager, so a caller has to configure it through getItemRv before it can show any
     * rows.
     */
    private RecyclerView itemRv;
    private TextView itemTvPurchaseCompletedUpdate;
    private TextView itemTvPurchaseCompletedEdit;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvPurchaseCompletedName;
    private TextView itemTvPurchaseCompletedWeight;
    private TextView tvLookDetails;

    /**
     * Each container is assigned before the lookups that call through it. If either container id
     * is absent, the next findViewById call throws NullPointerException, while a missing child id
     * only leaves that field null.
     */
    public ItemPurchaseCompletedHolder(View itemView) {
        super(itemView);
        itemTvPurchaseCompletedDate = itemView.findViewById(R.id.item_tv_purchase_completed_date);
        itemTvPurchaseCompletedType = itemView.findViewById(R.id.item_tv_purchase_completed_type);
        itemDetailsLayout = itemView.findViewById(R.id.item_details_layout);
        // tv_serial is searched from itemView, so it matches wherever it sits in the row,
        // including inside either container.
        tvSerial = itemView.findViewById(R.id.tv_serial);
        itemTvPurchaseCompletedTitle = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvPurchaseCompletedFormat = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_format);
        itemTvPurchaseCompletedUnit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_unit);
        // The planned and bought quantities and the unit and total prices are separate labels that
        // are only looked up here. No total is computed in this class, so callers set each one.
        itemTvPurchaseCompletedPlanNum = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_plan_num);
        itemTvPurchaseCompletedBuyNum = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_buy_num);
        itemTvPurchaseCompletedUnitPrice = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_unit_price);
        itemTvPurchaseCompletedTotalPrice = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_total_price);
        itemTvPurchaseCompletedSupplier = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_supplier);
        // item_rv is resolved under the details container, so the nested list must be placed
        // inside item_details_layout in the row layout.
        itemRv = itemDetailsLayout.findViewById(R.id.item_rv);
        itemTvPurchaseCompletedUpdate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_update);
        itemTvPurchaseCompletedEdit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_edit);
        // The pack-up container comes from itemView, not from the details container, and the name,
        // weight and look-details lookups that follow are limited to it.
        itemPackUpLayout = itemView.findViewById(R.id.item_pack_up_layout);
        itemTvPurchaseCompletedName = itemPackUpLayout.findViewById(R.id.item_tv_purchase_completed_name);
        itemTvPurchaseCompletedWeight = itemPackUpLayout.findViewById(R.id.item_tv_purchase_completed_weight);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * This returns the same RecyclerView instance on every bind of this holder, so any adapter a
     * caller attached on an earlier bind is still in place.
     */
    public RecyclerView getItemRv() {
        return itemRv;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvPurchaseCompletedSupplier() {
        return itemTvPurchaseCompletedSupplier;
    }

    public TextView getItemTvPurchaseCompletedUpdate() {
        return itemTvPurchaseCompletedUpdate;
    }

    public TextView getItemTvPurchaseCompletedBuyNum() {
        return itemTvPurchaseCompletedBuyNum;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvPurchaseCompletedTotalPrice() {
        return itemTvPurchaseCompletedTotalPrice;
    }

    public TextView getItemTvPurchaseCompletedUnit() {
        return itemTvPurchaseCompletedUnit;
    }

    public TextView getItemTvPurchaseCompletedName() {
        return itemTvPurchaseCompletedName;
    }

    public TextView getItemTvPurchaseCompletedType() {
        return itemTvPurchaseCompletedType;
    }

    public TextView getItemTvPurchaseCompletedUnitPrice() {
        return itemTvPurchaseCompletedUnitPrice;
    }

    public TextView getItemTvPurchaseCompletedTitle() {
        return itemTvPurchaseCompletedTitle;
    }

    public TextView getItemTvPurchaseCompletedDate() {
        return itemTvPurchaseCompletedDate;
    }

    public TextView getItemTvPurchaseCompletedFormat() {
        return itemTvPurchaseCompletedFormat;
    }

    public TextView getItemTvPurchaseCompletedWeight() {
        return itemTvPurchaseCompletedWeight;
    }

    public TextView getItemTvPurchaseCompletedPlanNum() {
        return itemTvPurchaseCompletedPlanNum;
    }

    public TextView getItemTvPurchaseCompletedEdit() {
        return itemTvPurchaseCompletedEdit;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    /**
     * This returns the serial label found from the row root, or null if the row layout has no
     * tv_serial.
     */
    public TextView getTvSerial() {
        return tvSerial;
    }
}
