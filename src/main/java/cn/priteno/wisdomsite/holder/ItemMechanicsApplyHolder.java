/*
 * Holds the views of one expandable list row, found once when the holder is built and exposed
 * through getters for the binding code. Four views come from the whole row. The details views,
 * including a nested RecyclerView, are searched inside item_details_layout, and the summary views
 * inside item_pack_up_layout. Nothing here binds data or changes visibility; the holder only
 * caches references.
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
 * 页面描述：机具申请(Item)ViewHolder
 *
 */

public class ItemMechanicsApplyHolder extends BaseViewHolder {
    private TextView tvSerial;
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvName;
    private TextView itemTvType;
    private TextView itemTvUnit;
    private TextView itemTvNum;
    private TextView itemTvPart;
    private RecyclerView itemRv;
    private LinearLayout layoutPackUp;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvTitleName;
    private TextView itemTvTitleNum;
    private TextView itemTitleUnit;
    private TextView tvLookDetails;
    private TextView itemTvDate;
    /**
     * Being final, this field is assigned exactly once, in the constructor; the other fields carry
     * no such compiler guarantee.
     */
    private final TextView itemTvTitleType;

    public ItemMechanicsApplyHolder(View view) {
        super(view);
        tvSerial = view.findViewById(R.id.tv_serial);
        //伸缩布局
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        // These views are searched in the whole row rather than inside a container. If their ids
        // also occur inside item_details_layout or item_pack_up_layout, findViewById returns the
        // first match in depth-first order.
        itemTvTitleType = view.findViewById(R.id.item_title_tv_type);
        itemTvType = view.findViewById(R.id.item_tv_type);
        itemTvDate = view.findViewById(R.id.item_tv_date);
        // The two containers are independent, so either block of child lookups could come first,
        // as long as each container is found before its own children are searched.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);

        itemTvTitle = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_title);
        itemIvPackUp = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvName = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_name);
        itemTvUnit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_unit);
        itemTvNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_num);
        itemTvPart = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_part);
        // The nested RecyclerView is only found here and gets no adapter or layout manager in this
        // class, so the binding code must supply both before it shows any rows.
        itemRv = (RecyclerView) itemDetailsLayout.findViewById(R.id.item_rv);
        layoutPackUp = (LinearLayout) itemDetailsLayout.findViewById(R.id.layout_pack_up);
        //折叠布局
        itemTvTitleName = itemPackUpLayout.findViewById(R.id.item_tv_title_name);
        itemTvTitleNum = itemPackUpLayout.findViewById(R.id.item_tv_title_num);
        itemTitleUnit = itemPackUpLayout.findViewById(R.id.item_tv_title_unit);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);

    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getItemTitleUnit() {
        return itemTitleUnit;
    }

    public TextView getItemTvNum() {
        return itemTvNum;
    }

    public TextView getItemTvUnit() {
        return itemTvUnit;
    }

    /**
     * Because holders are recycled, an adapter given to this nested list on one bind stays
     * attached when the holder is reused for another position, until it is replaced.
     */
    public RecyclerView getItemRv() {
        return itemRv;
    }

    public TextView getItemTvPart() {
        return itemTvPart;
    }

    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvTitle() {
        return itemTvTitle;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public TextView getItemTvTitleNum() {
        return itemTvTitleNum;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvTitleName() {
        return itemTvTitleName;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvTitleType() {
        return itemTvTitleType;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }
}
