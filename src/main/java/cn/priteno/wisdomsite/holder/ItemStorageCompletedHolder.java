/*
 * Caches the widgets of one storage-completed list row, found once in the constructor and handed
 * out by getters for an adapter to fill. The row has a details container and a pack-up container.
 * Price, format, supplier and arrival-count labels, a nested list and two action labels are
 * searched inside the details container. The name, count, weight and look-details labels are
 * searched inside the pack-up container. The serial, date and type labels come from the row root.
 * RecyclerView reuses holders, so anything a bind sets stays on these views until the next bind
 * overwrites it.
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

/**
 * @description: 仓库竣工
 */
public class ItemStorageCompletedHolder extends BaseViewHolder {
    private TextView itemTvStorageCompletedDate;
    private TextView itemTvStorageCompletedType;
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvStorageCompletedTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStorageCompletedFormat;
    private TextView itemTvStorageCompletedUnit;
    private TextView itemTvStorageCompletedArrivalNum;
    private TextView itemTvStorageCompletedUnitPrice;
    private TextView itemTvStorageCompletedTotalPrice;
    private TextView itemTvStorageCompletedSupplier;
    /**
     * A nested list inside the details container. Like any RecyclerView, it shows nothing until a
     * caller gives it a layout manager and an adapter, and this holder sets neither.
     */
    private RecyclerView itemRv;
    private TextView itemTvPurchaseCompletedUpdate;
    private TextView itemTvPurchaseCompletedEdit;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStorageCompletedName;
    private TextView itemTvStorageCompletedNum;
    private TextView itemTvStorageWeight;
    private TextView tvLookDetails;
    private TextView tvSerial;


    /**
     * Each id must exist in the inflated layout. If a container id is missing, its field is null
     * and the lookups inside it throw NullPointerException.
     */
    public ItemStorageCompletedHolder(View view) {
        super(view);
        tvSerial = view.findViewById(R.id.tv_serial);
        itemTvStorageCompletedDate = view.findViewById(R.id.item_tv_storage_completed_date);
        itemTvStorageCompletedType = view.findViewById(R.id.item_tv_storage_completed_type);
        // The details container is found first because the next eleven lookups search only its
        // subtree.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        itemTvStorageCompletedTitle = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStorageCompletedFormat = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_format);
        itemTvStorageCompletedUnit = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_unit);
        itemTvStorageCompletedArrivalNum = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_arrival_num);
        itemTvStorageCompletedUnitPrice = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_unit_price);
        itemTvStorageCompletedTotalPrice = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_total_price);
        itemTvStorageCompletedSupplier = itemDetailsLayout.findViewById(R.id.item_tv_storage_completed_supplier);
        // The nested list is searched only within the details container, so it is hidden along
        // with that container.
        itemRv = itemDetailsLayout.findViewById(R.id.item_rv);
        // Both action labels sit in the details container's subtree, so they disappear whenever
        // that container is hidden.
        itemTvPurchaseCompletedUpdate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_update);
        itemTvPurchaseCompletedEdit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_completed_edit);
        // The pack-up container comes from the root; the four lookups after it are limited to its
        // subtree.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStorageCompletedName = itemPackUpLayout.findViewById(R.id.item_tv_storage_completed_name);
        itemTvStorageCompletedNum = itemPackUpLayout.findViewById(R.id.item_tv_storage_completed_num);
        itemTvStorageWeight = itemPackUpLayout.findViewById(R.id.item_tv_storage_weight);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvPurchaseCompletedEdit() {
        return itemTvPurchaseCompletedEdit;
    }

    public TextView getItemTvPurchaseCompletedUpdate() {
        return itemTvPurchaseCompletedUpdate;
    }

    /**
     * This count label belongs to the pack-up container and is a different view from the
     * arrival-count label in the details container.
     */
    public TextView getItemTvStorageCompletedNum() {
        return itemTvStorageCompletedNum;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvStorageCompletedFormat() {
        return itemTvStorageCompletedFormat;
    }

    public TextView getItemTvStorageCompletedSupplier() {
        return itemTvStorageCompletedSupplier;
    }

    public TextView getItemTvStorageWeight() {
        return itemTvStorageWeight;
    }

    public TextView getItemTvStorageCompletedTitle() {
        return itemTvStorageCompletedTitle;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvStorageCompletedType() {
        return itemTvStorageCompletedType;
    }

    public TextView getItemTvStorageCompletedArrivalNum() {
        return itemTvStorageCompletedArrivalNum;
    }

    public TextView getItemTvStorageCompletedUnit() {
        return itemTvStorageCompletedUnit;
    }

    /**
     * The serial label is searched from the row root, not from either container.
     */
    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getItemTvStorageCompletedDate() {
        return itemTvStorageCompletedDate;
    }

    public TextView getItemTvStorageCompletedUnitPrice() {
        return itemTvStorageCompletedUnitPrice;
    }

    /**
     * Because the holder is reused, a caller binding a new item has to replace this nested list's
     * data; otherwise the rows from the previous item remain on screen.
     */
    public RecyclerView getItemRv() {
        return itemRv;
    }

    public TextView getItemTvStorageCompletedName() {
        return itemTvStorageCompletedName;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    /**
     * Like the unit price label, the total price label is searched within the details container.
     */
    public TextView getItemTvStorageCompletedTotalPrice() {
        return itemTvStorageCompletedTotalPrice;
    }
}
