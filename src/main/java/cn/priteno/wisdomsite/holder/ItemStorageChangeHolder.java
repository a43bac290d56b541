/*
 * Caches the widgets of one storage-change list row, so an adapter can fill them through getters
 * without searching the view tree on every bind. The constructor splits the row into two
 * containers, a details layout and a pack-up layout. Most labels are looked up inside one of those
 * two containers, while the two date labels and the type label are looked up from the row root.
 * The holder keeps no data of its own. RecyclerView reuses a holder for other positions, so any
 * text or visibility set on these views stays until the adapter sets it again.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description: 仓库变更
 */
public class ItemStorageChangeHolder extends BaseViewHolder {
    private TextView itemTvStorageChangeDate;
    private TextView itemTvStorageChangeType;
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvStorageChangeTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStorageChangeFormat;
    private TextView itemTvStorageChangeUnit;
    private TextView itemTvStorageChangeNum;
    private TextView itemTvStorageChangeArrivalDate;
    private TextView itemTvStorageChangeSupplier;
    private TextView itemTvStorageChangeRemark;
    private TextView itemTvStorageChangeReturn;
    private TextView itemTvStorageChangePhone;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStorageChangeName;
    private TextView itemTvStorageChangeWeight;
    private TextView tvLookDetails;
    private TextView date;

    /**
     * Takes the inflated row view. findViewById returns null for an id it cannot find, so if
     * either container id is missing, the lookups made inside that container throw
     * NullPointerException.
     */
    public ItemStorageChangeHolder(View view) {
        // Java requires this call first; it hands the row to BaseViewHolder, which keeps it as
        // itemView.
        super(view);
        date = view.findViewById(R.id.date);
        itemTvStorageChangeDate = view.findViewById(R.id.item_tv_storage_change_date);
        itemTvStorageChangeType = view.findViewById(R.id.item_tv_storage_change_type);
        // The details container must be found before the ten lookups below, because they search
        // only its subtree. If an id also occurs elsewhere in the row, the copy inside this
        // container is the one picked.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        itemTvStorageChangeTitle = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStorageChangeFormat = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_format);
        itemTvStorageChangeUnit = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_unit);
        itemTvStorageChangeNum = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_num);
        itemTvStorageChangeArrivalDate = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_arrival_date);
        itemTvStorageChangeSupplier = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_supplier);
        itemTvStorageChangeRemark = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_remark);
        itemTvStorageChangeReturn = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_return);
        itemTvStorageChangePhone = itemDetailsLayout.findViewById(R.id.item_tv_storage_change_phone);
        // The pack-up container is also looked up from the root. The name, weight and look-details
        // labels are then searched inside it, so they resolve within this block only.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStorageChangeName = itemPackUpLayout.findViewById(R.id.item_tv_storage_change_name);
        itemTvStorageChangeWeight = itemPackUpLayout.findViewById(R.id.item_tv_storage_change_weight);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * Returns the label found by R.id.date on the row root; it is a separate view from the one
     * returned by getItemTvStorageChangeDate.
     */
    public TextView getDate() {
        return date;
    }

    public TextView getItemTvStorageChangeNum() {
        return itemTvStorageChangeNum;
    }

    public TextView getItemTvStorageChangeType() {
        return itemTvStorageChangeType;
    }

    public TextView getItemTvStorageChangeTitle() {
        return itemTvStorageChangeTitle;
    }

    /**
     * Every label this container was searched for lies in its subtree, so changing its visibility
     * shows or hides all three at once.
     */
    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvStorageChangeSupplier() {
        return itemTvStorageChangeSupplier;
    }

    /**
     * Returning the container lets a caller change the visibility of every label found inside it
     * as one unit.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvStorageChangeDate() {
        return itemTvStorageChangeDate;
    }

    /**
     * The icon was found inside the details container, so it is hidden whenever that container is
     * hidden.
     */
    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvStorageChangeReturn() {
        return itemTvStorageChangeReturn;
    }

    public TextView getItemTvStorageChangeWeight() {
        return itemTvStorageChangeWeight;
    }

    public TextView getItemTvStorageChangeUnit() {
        return itemTvStorageChangeUnit;
    }

    public TextView getItemTvStorageChangePhone() {
        return itemTvStorageChangePhone;
    }

    public TextView getItemTvStorageChangeName() {
        return itemTvStorageChangeName;
    }

    public TextView getItemTvStorageChangeRemark() {
        return itemTvStorageChangeRemark;
    }

    public TextView getItemTvStorageChangeFormat() {
        return itemTvStorageChangeFormat;
    }

    /**
     * Like the other detail fields, the arrival date label comes from the details container, not
     * from the pack-up summary.
     */
    public TextView getItemTvStorageChangeArrivalDate() {
        return itemTvStorageChangeArrivalDate;
    }
}
