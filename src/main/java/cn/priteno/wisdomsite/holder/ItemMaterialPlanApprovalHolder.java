/*
 * Caches the views of one row that has a details part and a pack-up part. The constructor finds
 * the name and the type in the whole row, then finds both containers. init fills every other field
 * by searching only inside one container. Most of the text views and the pack-up image come from
 * the details layout, while the title and the look-details view come from the pack-up layout.
 * Getters return these cached views so that an adapter can fill and toggle the row without calling
 * findViewById again.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialPlanApprovalHolder extends BaseViewHolder {
    private TextView itemTvApprovalName, itemTvApprovalType, itemTvApprovalSerial, itemTvApprovalFormat, itemTvApprovalUnit, itemTvApprovalNum,
            itemTvApprovalChange, itemTvApprovalPart, itemTvApprovalRemark, itemTvApprovalDate, itemTvApprovalTitle, itemTvApprovalProgress, tvLookDetails, itemTvApprovalMessage;
    private ImageView itemIvPackUp;

    private RelativeLayout itemDetailsLayout;
    private LinearLayout itemPackUpLayout;

    public ItemMaterialPlanApprovalHolder(View itemView) {
        super(itemView);
        itemTvApprovalName = (TextView) itemView.findViewById(R.id.item_tv_approval_name);
        itemTvApprovalType = (TextView) itemView.findViewById(R.id.item_tv_approval_type);
        itemDetailsLayout = (RelativeLayout) itemView.findViewById(R.id.item_details_layout);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // Both containers must be assigned before this call. If either id is missing from the row,
        // its field is null and init throws a NullPointerException at the first lookup in that
        // container.
        init(itemDetailsLayout, itemPackUpLayout);
    }

    /**
     * Scoping each lookup to a container means that an id found in both parts of the row resolves
     * to the copy inside the container searched here.
     */
    private void init(RelativeLayout itemDetailsLayout, LinearLayout itemPackUpLayout) {
        itemTvApprovalSerial = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_serial);
        // The pack-up image is taken from the details layout, not from the pack-up layout.
        itemIvPackUp = (ImageView) itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvApprovalFormat = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_format);
        itemTvApprovalUnit = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_unit);
        itemTvApprovalNum = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_num);
        itemTvApprovalPart = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_part);
        itemTvApprovalRemark = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_remark);
        itemTvApprovalDate = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_date);
        itemTvApprovalProgress = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_progress);
        itemTvApprovalMessage = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_message);
        // Every cast here throws ClassCastException if the layout gives that id a view of another
        // type.
        itemTvApprovalChange = (TextView) itemDetailsLayout.findViewById(R.id.item_tv_approval_change);
        // Only these two lookups use the pack-up layout, so the title and the look-details view
        // must sit inside it.
        itemTvApprovalTitle = (TextView) itemPackUpLayout.findViewById(R.id.item_tv_approval_title);
        tvLookDetails = (TextView) itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvApprovalTitle() {
        return itemTvApprovalTitle;
    }

    public TextView getItemTvApprovalFormat() {
        return itemTvApprovalFormat;
    }

    public TextView getItemTvApprovalChange() {
        return itemTvApprovalChange;
    }

    public TextView getItemTvApprovalSerial() {
        return itemTvApprovalSerial;
    }

    public TextView getItemTvApprovalRemark() {
        return itemTvApprovalRemark;
    }

    public TextView getItemTvApprovalType() {
        return itemTvApprovalType;
    }

    public TextView getItemTvApprovalMessage() {
        return itemTvApprovalMessage;
    }

    public TextView getItemTvApprovalPart() {
        return itemTvApprovalPart;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvApprovalDate() {
        return itemTvApprovalDate;
    }

    /**
     * Returns the image view found inside the details layout during init.
     */
    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvApprovalProgress() {
        return itemTvApprovalProgress;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvApprovalNum() {
        return itemTvApprovalNum;
    }

    public TextView getItemTvApprovalName() {
        return itemTvApprovalName;
    }

    /**
     * Returns the details container itself, so that binding code can change the whole block at
     * once, for example its visibility.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvApprovalUnit() {
        return itemTvApprovalUnit;
    }
}
