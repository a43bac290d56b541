/*
 * Holds the views of one row so an adapter can fill them without repeated lookups. The constructor
 * searches the whole row for the serial, type, title-number and two container views. It then
 * searches inside item_details_layout for the title, arrow image, name, number, date, nested
 * RecyclerView and layout_pack_up, and inside item_pack_up_layout for the title name and details
 * link. Each container must be found before its children are searched. The getters only return the
 * cached views; setting text, visibility or listeners is left to the caller.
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
 * 我的申请任务
 */

public class ItemWorkerApplyHolder extends BaseViewHolder {
    /**
     * Found on the whole row here, whereas ItemWorkerListHolder looks up the same id inside
     * item_pack_up_layout.
     */
    private  TextView itemTvTitleNum;
    private  TextView itemTvType;
    private  TextView tvSerial;


    private  RelativeLayout itemDetailsLayout;
    private  TextView itemTvTitle;
    private  ImageView itemIvPackUp;
    private  TextView itemTvName;
    private  TextView itemTvNum;
    private  TextView itemTvDate;
    private  RecyclerView itemRv;
    private  LinearLayout layoutPackUp;



    private  LinearLayout itemPackUpLayout;
    private  TextView itemTvTitleName;
    private  TextView tvLookDetails;
    /**
     * Android's findViewById returns null for a missing id, so if the inflated row lacks either
     * container, the first scoped lookup below throws a NullPointerException.
     */
    public ItemWorkerApplyHolder(View view) {
        super(view);
        tvSerial= (TextView) view.findViewById(R.id.tv_serial);
        itemDetailsLayout = (RelativeLayout) view.findViewById(R.id.item_details_layout);


        itemTvType = (TextView) view.findViewById(R.id.item_tv_type);
        itemTvTitleNum= (TextView) view.findViewById(R.id.item_tv_title_num);

        // Searching inside the container limits the lookup to its subtree, so a view with the same
        // id elsewhere in the row is not picked up.
        itemTvTitle = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_title);
        itemIvPackUp= (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvName = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_name);
        itemTvNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_num);
        itemTvDate = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_date);
        itemRv = (RecyclerView) itemDetailsLayout.findViewById(R.id.item_rv);
        layoutPackUp = (LinearLayout) itemDetailsLayout.findViewById(R.id.layout_pack_up);

        // Same scoping as above: its two children are searched only inside this container.
        itemPackUpLayout = (LinearLayout) view.findViewById(R.id.item_pack_up_layout);
        itemTvTitleName = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_title_name);
        tvLookDetails= (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getTvSerial() {
        return tvSerial;
    }

    public TextView getItemTvName() {
        return itemTvName;
    }

    public RecyclerView getItemRv() {
        return itemRv;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public LinearLayout getLayoutPackUp() {
        return layoutPackUp;
    }

    public TextView getItemTvTitleName() {
        return itemTvTitleName;
    }

    public TextView getItemTvDate() {
        return itemTvDate;
    }

    public TextView getItemTvNum() {
        return itemTvNum;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvTitle() {
        return itemTvTitle;
    }

    public TextView getItemTvType() {
        return itemTvType;
    }

    public TextView getItemTvTitleNum() {
        return itemTvTitleNum;
    }
}
