/*
 * Caches the views of one row: its name, type and detail text views, three action views and two
 * container layouts. Unlike the two container-scoped holders above, init searches the whole row
 * for each view, so no lookup depends on a container being found. The containers are still stored
 * and exposed through getters, alongside every other cached view, for an adapter to bind.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialPlanRejectHolder extends BaseViewHolder {
    private TextView itemTvRejectName, itemTvRejectType, itemTvRejectSerial, itemTvRejectFormat, itemTvRejectUnit, itemTvRejectNum,
            itemTvRejectPart, itemTvRejectRemark, itemTvRejectDate, itemTvRejectReason, itemTvRejectTitle,tvLookDetails;
    private TextView itemTvRejectEdit, itemTvRejectSubmit, itemTvRejectDelete;
    private ImageView itemIvPackUp;

    private RelativeLayout itemDetailsLayout;
    private LinearLayout itemPackUpLayout;

    public ItemMaterialPlanRejectHolder(View itemView) {
        super(itemView);
        itemTvRejectName = (TextView) itemView.findViewById(R.id.item_tv_reject_name);
        itemTvRejectType = (TextView) itemView.findViewById(R.id.item_tv_reject_type);
        // The two containers are stored only for their getters; init does not use them to narrow
        // its searches.
        itemDetailsLayout = (RelativeLayout) itemView.findViewById(R.id.item_details_layout);
        itemPackUpLayout = (LinearLayout) itemView.findViewById(R.id.item_pack_up_layout);
        // Passing the whole row means that a missing container does not stop the other lookups;
        // each field whose id is absent simply stays null.
        init(itemView);
    }

    /**
     * Every lookup searches the whole row. If an id occurs more than once, the field receives
     * whichever match findViewById finds first.
     */
    private void init(View itemView) {
        itemTvRejectSerial = (TextView) itemView.findViewById(R.id.item_tv_reject_serial);
        itemIvPackUp = (ImageView) itemView.findViewById(R.id.item_iv_pack_up);
        itemTvRejectFormat = (TextView) itemView.findViewById(R.id.item_tv_reject_format);
        itemTvRejectUnit = (TextView) itemView.findViewById(R.id.item_tv_reject_unit);
        itemTvRejectNum = (TextView) itemView.findViewById(R.id.item_tv_reject_num);
        itemTvRejectPart = (TextView) itemView.findViewById(R.id.item_tv_reject_part);
        itemTvRejectReason = (TextView) itemView.findViewById(R.id.item_tv_reject_reason);
        itemTvRejectRemark = (TextView) itemView.findViewById(R.id.item_tv_reject_remark);
        itemTvRejectDate = (TextView) itemView.findViewById(R.id.item_tv_reject_date);
        // The edit, submit and delete views are TextViews and are reached through their own
        // getters.
        itemTvRejectEdit = (TextView) itemView.findViewById(R.id.item_tv_reject_edit);
        itemTvRejectSubmit = (TextView) itemView.findViewById(R.id.item_tv_reject_submit);
        itemTvRejectDelete = (TextView) itemView.findViewById(R.id.item_tv_reject_delete);
        // The title and the look-details view are found from the row itself, even when they sit
        // inside the pack-up layout.
        itemTvRejectTitle = (TextView) itemView.findViewById(R.id.item_tv_reject_title);
        // Each cast throws ClassCastException if the view under that id is not a TextView.
        tvLookDetails = (TextView) itemView.findViewById(R.id.tv_look_details);
    }

    public TextView getItemTvRejectTitle() {
        return itemTvRejectTitle;
    }

    /**
     * Returns the details container found in the constructor.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvRejectUnit() {
        return itemTvRejectUnit;
    }

    public TextView getItemTvRejectName() {
        return itemTvRejectName;
    }

    public TextView getItemTvRejectFormat() {
        return itemTvRejectFormat;
    }

    /**
     * Returns the edit action view; the submit and delete getters below follow the same pattern.
     */
    public TextView getItemTvRejectEdit() {
        return itemTvRejectEdit;
    }

    public TextView getItemTvRejectRemark() {
        return itemTvRejectRemark;
    }

    public TextView getItemTvRejectDate() {
        return itemTvRejectDate;
    }

    public TextView getItemTvRejectReason() {
        return itemTvRejectReason;
    }

    public TextView getItemTvRejectType() {
        return itemTvRejectType;
    }

    /**
     * Returns the pack-up container found in the constructor; no field lookup depends on it.
     */
    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvRejectSerial() {
        return itemTvRejectSerial;
    }

    public TextView getItemTvRejectDelete() {
        return itemTvRejectDelete;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvRejectNum() {
        return itemTvRejectNum;
    }

    public TextView getItemTvRejectPart() {
        return itemTvRejectPart;
    }

    public TextView getItemTvRejectSubmit() {
        return itemTvRejectSubmit;
    }
}
