/*
 * Caches the child views of one list row so binding code can reach them through getters instead of
 * searching the view tree on every bind. The constructor looks each view up once, in a fixed
 * order. First come two text views from the whole row. Then it finds item_details_layout and the
 * views inside it, and then item_pack_up_layout and the views inside it. The getters hand back
 * these cached references unchanged, and nothing here sets text, visibility or listeners, so all
 * displayed state comes from the code that binds the holder.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialPlanWaitHolder extends BaseViewHolder {
    private TextView tvLookDetails;
    private TextView itemTvWaitName;
    private TextView itemTvWaitType;
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvWaitMessage;
    private TextView itemTvWaitSerial;
    private ImageView itemIvPackUp;
    private TextView itemTvWaitFormat;
    private TextView itemTvWaitUnit;
    private TextView itemTvWaitNum;
    private TextView itemTvWaitPart;
    private TextView itemTvWaitDate;
    private TextView itemTvWaitRemark;
    private TextView itemTvWaitEdit;
    private TextView itemTvWaitSubmit;
    private TextView itemTvWaitDelete;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvWaitTitle;
    private TextView itemTvWaitFrom;

    public ItemMaterialPlanWaitHolder(View view) {
        super(view);
        itemTvWaitName = view.findViewById(R.id.item_tv_wait_name);
        itemTvWaitType = view.findViewById(R.id.item_tv_wait_type);
        //伸缩的布局
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        // Searching inside itemDetailsLayout limits the match to that subtree, so an id reused
        // elsewhere in the row is not picked up. If the row has no item_details_layout, this call
        // throws NullPointerException, while a missing child id only leaves its field null.
        itemTvWaitMessage = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_message);
        itemTvWaitSerial = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_serial);
        itemIvPackUp = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvWaitFormat = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_format);
        itemTvWaitUnit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_unit);
        itemTvWaitNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_num);
        itemTvWaitPart = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_part);
        itemTvWaitDate = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_date);
        itemTvWaitRemark = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_remark);
        itemTvWaitEdit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_edit);
        itemTvWaitSubmit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_submit);
        itemTvWaitDelete = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_wait_delete);
        //折叠布局
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        // Same scoping as the details block: these three views must sit inside
        // item_pack_up_layout, and that container must be looked up first or this line throws
        // NullPointerException.
        itemTvWaitTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_wait_title);
        itemTvWaitFrom = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_wait_from);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);

    }

    /**
     * Holders are recycled across positions, so text or state set on this view stays until a later
     * bind overwrites it; the getter always returns the instance cached by the constructor.
     */
    public TextView getItemTvWaitSerial() {
        return itemTvWaitSerial;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvWaitPart() {
        return itemTvWaitPart;
    }

    public TextView getItemTvWaitName() {
        return itemTvWaitName;
    }

    public TextView getItemTvWaitType() {
        return itemTvWaitType;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvWaitFormat() {
        return itemTvWaitFormat;
    }

    public TextView getItemTvWaitRemark() {
        return itemTvWaitRemark;
    }

    public TextView getItemTvWaitNum() {
        return itemTvWaitNum;
    }

    public TextView getItemTvWaitDate() {
        return itemTvWaitDate;
    }

    public TextView getItemTvWaitMessage() {
        return itemTvWaitMessage;
    }

    public TextView getItemTvWaitUnit() {
        return itemTvWaitUnit;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvWaitSubmit() {
        return itemTvWaitSubmit;
    }

    public TextView getItemTvWaitDelete() {
        return itemTvWaitDelete;
    }

    public TextView getItemTvWaitTitle() {
        return itemTvWaitTitle;
    }

    public TextView getItemTvWaitEdit() {
        return itemTvWaitEdit;
    }

    /**
     * Returns null if item_tv_wait_from is absent from the collapsed layout, since findViewById
     * returns null rather than throwing.
     */
    public TextView getItemTvWaitFrom() {
        return itemTvWaitFrom;
    }
}
