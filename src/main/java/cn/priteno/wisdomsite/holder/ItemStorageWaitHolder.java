/*
 * Caches the widgets of one storage-wait list row, found once in the constructor and returned by
 * getters. The row root supplies the serial, date and type labels, plus two containers. A details
 * container holds a message label, item fields and three action labels named section, enter and
 * return. A pack-up container holds the name, quantity, unit and look-details labels. Quantity and
 * unit each appear twice, once per container, as separate views. Since RecyclerView reuses a
 * holder, values set for one item stay until the next bind sets them again.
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
 * @description: 仓库待办
 */
public class ItemStorageWaitHolder extends BaseViewHolder {

    private TextView itemTvStorageWaitDate;
    private TextView itemTvStorageWaitType;
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvWaitMessage;
    private TextView itemTvStorageWaitTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvStorageWaitFormat;
    private TextView itemTvStorageWaitUnit;
    private TextView itemTvStorageWaitNum;
    private TextView itemTvStorageWaitArrivalDate;
    private TextView itemTvStorageWaitSupplier;
    private TextView itemTvStorageWaitRemark;
    private TextView itemTvStorageWaitSection;
    private TextView itemTvStorageWaitEnter;
    private TextView itemTvStorageWaitReturn;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvStorageWaitName;
    private TextView itemTvStorageNum;
    private TextView itemTvUnit;
    private TextView tvLookDetails;
    private TextView tvSerial;

    /**
     * If a container id is missing from the inflated layout, its field is null and the lookups
     * inside it throw NullPointerException.
     */
    public ItemStorageWaitHolder(View view) {
        super(view);
        tvSerial = view.findViewById(R.id.tv_serial);
        itemTvStorageWaitDate = view.findViewById(R.id.item_tv_storage_wait_date);
        itemTvStorageWaitType = view.findViewById(R.id.item_tv_storage_wait_type);
        // The details container must be found before the twelve lookups below, which search only
        // its subtree.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        // The message label is searched within the details container, so hiding that container
        // hides the message too.
        itemTvWaitMessage = itemDetailsLayout.findViewById(R.id.item_tv_wait_message);
        itemTvStorageWaitTitle = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvStorageWaitFormat = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_format);
        itemTvStorageWaitUnit = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_unit);
        itemTvStorageWaitNum = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_num);
        itemTvStorageWaitArrivalDate = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_arrival_date);
        itemTvStorageWaitSupplier = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_supplier);
        itemTvStorageWaitRemark = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_remark);
        // The section, enter and return labels all come from the details container's subtree.
        itemTvStorageWaitSection = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_section);
        itemTvStorageWaitEnter = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_enter);
        itemTvStorageWaitReturn = itemDetailsLayout.findViewById(R.id.item_tv_storage_wait_return);
        // The pack-up container is looked up from the root; its four children are searched inside
        // it.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvStorageWaitName = itemPackUpLayout.findViewById(R.id.item_tv_storage_wait_name);
        itemTvStorageNum = itemPackUpLayout.findViewById(R.id.item_tv_storage_num);
        itemTvUnit = itemPackUpLayout.findViewById(R.id.item_tv_unit);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * Returns the enter label from the details container; like every other getter here, it hands
     * back the same view on every call.
     */
    public TextView getItemTvStorageWaitEnter() {
        return itemTvStorageWaitEnter;
    }

    /**
     * This unit label is in the pack-up container. It is a different view from
     * getItemTvStorageWaitUnit, which is in the details container, so each must be set separately.
     */
    public TextView getItemTvUnit() {
        return itemTvUnit;
    }

    public TextView getItemTvStorageWaitSection() {
        return itemTvStorageWaitSection;
    }

    public TextView getItemTvStorageWaitType() {
        return itemTvStorageWaitType;
    }

    public TextView getItemTvStorageWaitRemark() {
        return itemTvStorageWaitRemark;
    }

    public TextView getItemTvStorageWaitDate() {
        return itemTvStorageWaitDate;
    }

    /**
     * This quantity label is in the pack-up container, separate from getItemTvStorageWaitNum in
     * the details container; setting one does not change the other.
     */
    public TextView getItemTvStorageNum() {
        return itemTvStorageNum;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvStorageWaitName() {
        return itemTvStorageWaitName;
    }

    public TextView getItemTvStorageWaitUnit() {
        return itemTvStorageWaitUnit;
    }

    public TextView getItemTvStorageWaitReturn() {
        return itemTvStorageWaitReturn;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    /**
     * Changing this container's visibility affects every detail label, the icon and the three
     * action labels at once.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvWaitMessage() {
        return itemTvWaitMessage;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvStorageWaitNum() {
        return itemTvStorageWaitNum;
    }

    public TextView getItemTvStorageWaitArrivalDate() {
        return itemTvStorageWaitArrivalDate;
    }

    public TextView getItemTvStorageWaitFormat() {
        return itemTvStorageWaitFormat;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvStorageWaitTitle() {
        return itemTvStorageWaitTitle;
    }

    /**
     * The supplier label is searched within the details container, like the other item fields.
     */
    public TextView getItemTvStorageWaitSupplier() {
        return itemTvStorageWaitSupplier;
    }
}
