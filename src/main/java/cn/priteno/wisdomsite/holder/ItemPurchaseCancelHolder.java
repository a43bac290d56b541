/*
 * Caches the views of one purchase-cancel list row so an adapter can fill them without searching
 * the view tree again on each bind. The constructor does every lookup once, in two tiers. The row
 * root yields the date and type labels and two containers, a details RelativeLayout and a pack-up
 * LinearLayout, and each container is then searched for its own children. The getters return these
 * stored references as they are, and the holder sets no text, listeners or visibility itself.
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
 * @Description 采购取消ViewHolder
 * @Package cn.priteno.wisdomsite.holder
 */
public class ItemPurchaseCancelHolder extends BaseViewHolder {

    /**
     * The date and type labels are found on the row root, outside both containers.
     */
    private TextView itemTvPurchaseCancelDate;
    private TextView itemTvPurchaseCancelType;
    /**
     * The title, the pack-up icon and the other cancel fields are searched inside this container,
     * so it has to be resolved before them.
     */
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvPurchaseCancelTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvPurchaseCancelFormat;
    private TextView itemTvPurchaseCancelUnit;
    private TextView itemTvPurchaseCancelNum;
    private TextView itemTvPurchaseCancelSupplier;
    private TextView itemTvPurchaseCancelClaimDate;
    private TextView itemTvPurchaseCancelRemark;
    private TextView itemTvPurchaseCancelNoticeDate;
    private TextView itemTvPurchaseCancelConfirmDate;
    private TextView itemTvPurchaseCancelReturn;
    /**
     * This second container holds the name, weight and look-details labels that are looked up
     * after it.
     */
    private LinearLayout itemPackUpLayout;
    private TextView itemTvPurchaseCancelName;
    private TextView itemTvPurchaseCancelWeight;
    private TextView tvLookDetails;

    /**
     * itemView is the inflated row layout. If the layout lacks item_details_layout or
     * item_pack_up_layout, that container is null and the next lookup called through it throws
     * NullPointerException. A missing child id only leaves that one field null.
     */
    public ItemPurchaseCancelHolder(View itemView) {
        super(itemView);
        itemTvPurchaseCancelDate = itemView.findViewById(R.id.item_tv_purchase_cancel_date);
        itemTvPurchaseCancelType = itemView.findViewById(R.id.item_tv_purchase_cancel_type);
        itemDetailsLayout = itemView.findViewById(R.id.item_details_layout);
        // Because the search is scoped to the container, an id that also appears elsewhere in the
        // row, such as item_iv_pack_up, resolves to the copy under the details layout.
        itemTvPurchaseCancelTitle = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvPurchaseCancelFormat = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_format);
        itemTvPurchaseCancelUnit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_unit);
        itemTvPurchaseCancelNum = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_num);
        itemTvPurchaseCancelSupplier = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_supplier);
        itemTvPurchaseCancelClaimDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_claim_date);
        itemTvPurchaseCancelRemark = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_remark);
        itemTvPurchaseCancelNoticeDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_notice_date);
        itemTvPurchaseCancelConfirmDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_confirm_date);
        itemTvPurchaseCancelReturn = itemDetailsLayout.findViewById(R.id.item_tv_purchase_cancel_return);
        // This is taken from itemView, not from itemDetailsLayout, so it does not depend on the
        // details container.
        itemPackUpLayout = itemView.findViewById(R.id.item_pack_up_layout);
        itemTvPurchaseCancelName = itemPackUpLayout.findViewById(R.id.item_tv_purchase_cancel_name);
        itemTvPurchaseCancelWeight = itemPackUpLayout.findViewById(R.id.item_tv_purchase_cancel_weight);
        // tv_look_details is read from the pack-up container only, so a view with the same id
        // inside the details container is not picked up.
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * Each getter returns the reference the constructor stored, so every bind of this holder gets
     * the same view object, or null if its id was absent from the layout.
     */
    public TextView getItemTvPurchaseCancelType() {
        return itemTvPurchaseCancelType;
    }

    public TextView getItemTvPurchaseCancelSupplier() {
        return itemTvPurchaseCancelSupplier;
    }

    public TextView getItemTvPurchaseCancelName() {
        return itemTvPurchaseCancelName;
    }

    public TextView getItemTvPurchaseCancelWeight() {
        return itemTvPurchaseCancelWeight;
    }

    public TextView getItemTvPurchaseCancelRemark() {
        return itemTvPurchaseCancelRemark;
    }

    public TextView getItemTvPurchaseCancelNoticeDate() {
        return itemTvPurchaseCancelNoticeDate;
    }

    public TextView getItemTvPurchaseCancelUnit() {
        return itemTvPurchaseCancelUnit;
    }

    public TextView getItemTvPurchaseCancelDate() {
        return itemTvPurchaseCancelDate;
    }

    public TextView getItemTvPurchaseCancelConfirmDate() {
        return itemTvPurchaseCancelConfirmDate;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvPurchaseCancelFormat() {
        return itemTvPurchaseCancelFormat;
    }

    public TextView getItemTvPurchaseCancelClaimDate() {
        return itemTvPurchaseCancelClaimDate;
    }

    public TextView getItemTvPurchaseCancelTitle() {
        return itemTvPurchaseCancelTitle;
    }

    public TextView getItemTvPurchaseCancelNum() {
        return itemTvPurchaseCancelNum;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvPurchaseCancelReturn() {
        return itemTvPurchaseCancelReturn;
    }

    /**
     * This returns the look-details label found under the pack-up container.
     */
    public TextView getTvLookDetails() {
        return tvLookDetails;
    }
}
