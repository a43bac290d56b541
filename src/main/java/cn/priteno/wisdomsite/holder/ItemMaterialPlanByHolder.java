/*
 * Caches the views of one row made of a details block and a pack-up block. The constructor finds
 * the name, the type and both containers in the whole row. init then takes the text views and the
 * three image views from the details layout, and the title and the look-details view from the
 * pack-up layout. Getters expose each cached view for an adapter to bind, so no lookup repeats per
 * bind.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialPlanByHolder extends BaseViewHolder {
    private TextView itemTvByName, itemTvByType, itemTvBySerial, itemTvByFormat, itemTvByUnit, itemTvByNum, itemTvByChange, itemTvByPart,
            itemTvByMessage, itemTvByRemarks, itemTvByDate, itemTvByTitle, tvLookDetails;
    private ImageView itemIvPackUp, itemIvByBuy, itemIvByNotStorage;

    private RelativeLayout itemDetailsLayout;
    private LinearLayout itemPackUpLayout;

    public ItemMaterialPlanByHolder(View itemView) {
        super(itemView);
        itemTvByName = (TextView) itemView.findViewById(R.id.item_tv_by_name);
        itemTvByType = (TextView) itemView.findViewById(R.id.item_tv_by_type);
        itemDetailsLayout = (RelativeLayout) itemView.findViewById(R.id.item_details_layout);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // init needs both containers already set; a row lacking item_details_layout or
        // item_pack_up_layout leaves a null container and makes init throw a NullPointerException.
        init(itemDetailsLayout, itemPackUpLayout);
    }

    /**
     * Each search covers only its container's subtree. An id that also exists in the other block
     * is therefore taken from the container named here.
     */
    private void init(RelativeLayout itemDetailsLayout, LinearLayout itemPackUpLayout) {
        itemTvBySerial = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_serial);
        // The pack-up image lives in the details layout, alongside the row's detail fields.
        itemIvPackUp = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvByFormat = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_format);
        itemTvByUnit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_unit);
        itemTvByNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_num);
        itemTvByPart = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_part);
        itemTvByDate = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_date);
        itemTvByRemarks = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_remarks);
        // Three image views come from the details layout: the pack-up image, this one and the
        // next.
        itemIvByBuy = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_by_buy);
        // The field itemIvByNotStorage is filled from the view whose id is item_iv_by_storage, and
        // getItemIvByNotStorage returns that same view.
        itemIvByNotStorage = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_by_storage);
        itemTvByChange = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_change);
        itemTvByMessage = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_by_message);
        // Only the title and the look-details view are taken from the pack-up layout.
        itemTvByTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_by_title);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvByDate() {
        return itemTvByDate;
    }

    public TextView getItemTvByPart() {
        return itemTvByPart;
    }

    public TextView getItemTvByFormat() {
        return itemTvByFormat;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvByType() {
        return itemTvByType;
    }

    /**
     * Returns the image view looked up under item_iv_by_storage.
     */
    public ImageView getItemIvByNotStorage() {
        return itemIvByNotStorage;
    }

    public TextView getItemTvByNum() {
        return itemTvByNum;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public ImageView getItemIvByBuy() {
        return itemIvByBuy;
    }

    public TextView getItemTvBySerial() {
        return itemTvBySerial;
    }

    public TextView getItemTvByUnit() {
        return itemTvByUnit;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvByChange() {
        return itemTvByChange;
    }

    public TextView getItemTvByTitle() {
        return itemTvByTitle;
    }

    /**
     * Returns the details container, so that callers can act on the whole block rather than on
     * single fields.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvByRemarks() {
        return itemTvByRemarks;
    }

    public TextView getItemTvByName() {
        return itemTvByName;
    }

    public TextView getItemTvByMessage() {
        return itemTvByMessage;
    }
}
