/*
 * Caches the views of one expandable list row so binding code can reach them through getters.
 * Three views come from the whole row. Then item_details_layout is found and ten views, including
 * a nested RecyclerView and an inner LinearLayout, are searched within it. Last,
 * item_pack_up_layout follows with its four views. The holder sets no values itself, so every
 * displayed value comes from whoever binds it.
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
 * 页面描述：机具列表(Item)ViewHolder
 *
 */

public class ItemMechanicsListHolder extends BaseViewHolder {
    private TextView itemTvName;
    private TextView itemTvPeople;
    private TextView itemTvNum;
    private TextView itemTvPart;
    private TextView itemTvDate;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvTitleNum;
    private TextView itemTvTitleName;
    private TextView itemTitleTvType;
    private TextView itemTvTitle;
    private TextView itemTvTime;
    private ImageView itemIvPackUp;
    private RelativeLayout itemDetailsLayout;
    private TextView tvLookDetails;
    private RecyclerView itemRv;
    private LinearLayout layoutPackUp;
    private TextView itemTvType;
    private TextView itemTvTitleUnit;
    private TextView tvSerial;

    public ItemMechanicsListHolder(View view) {
        super(view);
        tvSerial = view.findViewById(R.id.tv_serial);
        // Searched in the whole row, unlike the type and time views below, so this one need not
        // sit inside either container.
        itemTvDate = view.findViewById(R.id.item_tv_date);
        itemTitleTvType = view.findViewById(R.id.item_title_tv_type);

        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        // The generic findViewById infers the result type from the field, so no cast is written.
        // The lookup is scoped to itemDetailsLayout and throws NullPointerException if that
        // container was not found.
        itemTvTitle = itemDetailsLayout.findViewById(R.id.item_tv_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvName = itemDetailsLayout.findViewById(R.id.item_tv_name);
        itemTvType = itemDetailsLayout.findViewById(R.id.item_tv_type);
        itemTvNum = itemDetailsLayout.findViewById(R.id.item_tv_num);
        itemTvTime = itemDetailsLayout.findViewById(R.id.item_tv_time);
        itemTvPeople = itemDetailsLayout.findViewById(R.id.item_tv_people);
        itemTvPart = itemDetailsLayout.findViewById(R.id.item_tv_part);
        itemRv = itemDetailsLayout.findViewById(R.id.item_rv);
        layoutPackUp = itemDetailsLayout.findViewById(R.id.layout_pack_up);


        // Found after the details block but independent of it; it only has to precede its own four
        // child lookups.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvTitleName = itemPackUpLayout.findViewById(R.id.item_tv_title_name);
        itemTvTitleNum = itemPackUpLayout.findViewById(R.id.item_tv_title_num);
        itemTvTitleUnit = itemPackUpLayout.findViewById(R.id.item_tv_title_unit);

        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);

    }

    public TextView getItemTvNum() {
        return itemTvNum;
    }

    public TextView getItemTvPart() {
        return itemTvPart;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvTime() {
        return itemTvTime;
    }

    public TextView getItemTvTitleName() {
        return itemTvTitleName;
    }

    public TextView getItemTvTitle() {
        return itemTvTitle;
    }

    public TextView getItemTvPeople() {
        return itemTvPeople;
    }

    /**
     * Holders are reused across positions, so an adapter set on this nested list stays attached
     * until a later bind replaces it.
     */
    public RecyclerView getItemRv() {
        return itemRv;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvTitleNum() {
        return itemTvTitleNum;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getItemTitleTvType() {
        return itemTitleTvType;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    /**
     * Returns what the constructor found for item_tv_title_unit inside item_pack_up_layout, which
     * is null when that id is absent from the subtree.
     */
    public TextView getItemTvTitleUnit() {
        return itemTvTitleUnit;
    }
}
