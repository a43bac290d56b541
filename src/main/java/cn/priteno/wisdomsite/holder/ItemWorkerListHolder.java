/*
 * Caches the views of one row so an adapter can bind it without repeated lookups. Serial, type and
 * the two containers come from the whole row. Title, arrow image, name, number, period, time,
 * date, the nested RecyclerView and layout_pack_up come from inside item_details_layout. Title
 * name, title number and the details link come from inside item_pack_up_layout. Compared with
 * ItemWorkerApplyHolder it adds period and time views and searches the title number inside the
 * container instead of the row; the getters only return the cached views.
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
 * 已完成列表
 */

public class ItemWorkerListHolder extends BaseViewHolder {


    private  TextView itemTvTitleName;
    private  TextView itemTvType;
    private  TextView tvSerial;


    private  RelativeLayout itemDetailsLayout;
    private  TextView itemTvTitle;
    private  ImageView itemIvPackUp;
    private  TextView itemTvName;
    private  TextView itemTvNum;
    private  TextView itemTvPeriod;
    private  TextView itemTvTime;
    private  TextView itemTvDate;
    private  RecyclerView itemRv;
    private  LinearLayout layoutPackUp;


    private  TextView itemTvTitleNum;
    private  LinearLayout itemPackUpLayout;
    private  TextView tvLookDetails;
    /**
     * Each container is assigned before the scoped lookups that use it; a row without
     * item_details_layout or item_pack_up_layout leaves that field null, and the next call on it
     * throws a NullPointerException.
     */
    public ItemWorkerListHolder(View view) {
        super(view);
        tvSerial= (TextView) view.findViewById(R.id.tv_serial);
        itemTvType = (TextView) view.findViewById(R.id.item_tv_type);
        itemDetailsLayout = (RelativeLayout) view.findViewById(R.id.item_details_layout);
        // Scoped to item_details_layout, so only views in that subtree can match these ids.
        itemTvTitle = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_title);
        itemIvPackUp= (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvName = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_name);
        itemTvNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_num);
        itemTvPeriod = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_period);
        itemTvTime = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_time);
        itemTvDate = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_date);
        itemRv = (RecyclerView) itemDetailsLayout.findViewById(R.id.item_rv);
        layoutPackUp = (LinearLayout) itemDetailsLayout.findViewById(R.id.layout_pack_up);


        itemPackUpLayout = (LinearLayout) view.findViewById(R.id.item_pack_up_layout);

        itemTvTitleName = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_title_name);
        // Unlike ItemWorkerApplyHolder, this id is expected inside item_pack_up_layout; if the
        // layout places it elsewhere the lookup returns null and the getter hands back null.
        itemTvTitleNum = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_title_num);

        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);


    }

    public TextView getItemTvTitleNum() {
        return itemTvTitleNum;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvTitle() {
        return itemTvTitle;
    }

    public RecyclerView getItemRv() {
        return itemRv;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvPeriod() {
        return itemTvPeriod;
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getItemTvNum() {
        return itemTvNum;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvTime() {
        return itemTvTime;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvTitleName() {
        return itemTvTitleName;
    }
}
