/*
 * Caches the views of one purchase-change list row so an adapter can bind data without repeated
 * tree searches. The constructor does all lookups once: it takes the date and type labels and two
 * containers from the row root, then searches the details RelativeLayout and the pack-up
 * LinearLayout for their children. The getters hand these stored references out in any order.
 * Apart from these references the holder has no state, and it writes no text or visibility.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemPurchaseChangeHolder extends BaseViewHolder {

    /**
     * The date and type labels come straight from the row root, not from a container.
     */
    private TextView itemTvPurchaseChangeDate;
    private TextView itemTvPurchaseChangeType;
    /**
     * This container is looked up first because every field from the title to the wait label is
     * found through it.
     */
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvPurchaseChangeTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvPurchaseChangeFormat;
    private TextView itemTvPurchaseChangeUnit;
    private TextView itemTvPurchaseChangeNum;
    private TextView itemTvPurchaseChangeSupplier;
    private TextView itemTvPurchaseChangeClaimDate;
    private TextView itemTvPurchaseChangeRemark;
    private TextView itemTvPurchaseChangeNoticeDate;
    private TextView itemTvPurchaseChangeConfirmDate;
    /**
     * The message and wait labels, along with the return label, sit in the details container.
     * ItemPurchaseCancelHolder has no message or wait fields.
     */
    private TextView itemTvPurchaseChangeMessage;
    private TextView itemTvPurchaseChangeReturn;
    private TextView itemTvPurchaseChangeWait;
    /**
     * This container holds the name and weight labels and the look-details label, which are
     * resolved after it.
     */
    private LinearLayout itemPackUpLayout;
    private TextView itemTvPurchaseChangeName;
    private TextView itemTvPurchaseChangeWeight;
    private TextView tvLookDetails;

    /**
     * Order matters here. Each container must be assigned before the lookups that call
     * findViewById on it. If a layout is missing a container id, the following line throws
     * NullPointerException. If it is missing a child id, that child's field is just null.
     */
    public ItemPurchaseChangeHolder(View itemView) {
        super(itemView);
        itemTvPurchaseChangeDate = itemView.findViewById(R.id.item_tv_purchase_change_date);
        itemTvPurchaseChangeType = itemView.findViewById(R.id.item_tv_purchase_change_type);
        itemDetailsLayout = itemView.findViewById(R.id.item_details_layout);
        itemTvPurchaseChangeTitle = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvPurchaseChangeFormat = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_format);
        itemTvPurchaseChangeUnit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_unit);
        itemTvPurchaseChangeNum = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_num);
        itemTvPurchaseChangeSupplier = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_supplier);
        itemTvPurchaseChangeClaimDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_claim_date);
        itemTvPurchaseChangeRemark = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_remark);
        itemTvPurchaseChangeNoticeDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_notice_date);
        itemTvPurchaseChangeConfirmDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_confirm_date);
        // These three lookups also go through itemDetailsLayout, so ids such as
        // item_tv_purchase_change_return only match views nested under the details container.
        itemTvPurchaseChangeMessage = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_message);
        itemTvPurchaseChangeReturn = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_return);
        itemTvPurchaseChangeWait = itemDetailsLayout.findViewById(R.id.item_tv_purchase_change_wait);
        // This is taken from itemView rather than from the details container, so it does not
        // depend on that container.
        itemPackUpLayout = itemView.findViewById(R.id.item_pack_up_layout);
        itemTvPurchaseChangeName = itemPackUpLayout.findViewById(R.id.item_tv_purchase_change_name);
        itemTvPurchaseChangeWeight = itemPackUpLayout.findViewById(R.id.item_tv_purchase_change_weight);
        // tv_look_details is searched only under the pack-up container, so a view with the same id
        // in the details container is not picked up.
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * The getters return the cached references, so callers get the same view object on every bind
     * of this holder, or null if its id was absent.
     */
    public TextView getItemTvPurchaseChangeRemark() {
        return itemTvPurchaseChangeRemark;
    }

    public TextView getItemTvPurchaseChangeNoticeDate() {
        return itemTvPurchaseChangeNoticeDate;
    }

    public TextView getItemTvPurchaseChangeName() {
        return itemTvPurchaseChangeName;
    }

    public TextView getItemTvPurchaseChangeWait() {
        return itemTvPurchaseChangeWait;
    }

    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvPurchaseChangeWeight() {
        return itemTvPurchaseChangeWeight;
    }

    public TextView getItemTvPurchaseChangeClaimDate() {
        return itemTvPurchaseChangeClaimDate;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvPurchaseChangeDate() {
        return itemTvPurchaseChangeDate;
    }

    public TextView getItemTvPurchaseChangeMessage() {
        return itemTvPurchaseChangeMessage;
    }

    public TextView getItemTvPurchaseChangeTitle() {
        return itemTvPurchaseChangeTitle;
    }

    public TextView getItemTvPurchaseChangeUnit() {
        return itemTvPurchaseChangeUnit;
    }

    public TextView getItemTvPurchaseChangeConfirmDate() {
        return itemTvPurchaseChangeConfirmDate;
    }

    public TextView getItemTvPurchaseChangeType() {
        return itemTvPurchaseChangeType;
    }

    public TextView getItemTvPurchaseChangeReturn() {
        return itemTvPurchaseChangeReturn;
    }

    public TextView getItemTvPurchaseChangeFormat() {
        return itemTvPurchaseChangeFormat;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public TextView getItemTvPurchaseChangeNum() {
        return itemTvPurchaseChangeNum;
    }

    /**
     * This returns the look-details label from the pack-up container, as resolved in the
     * constructor.
     */
    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvPurchaseChangeSupplier() {
        return itemTvPurchaseChangeSupplier;
    }
}
