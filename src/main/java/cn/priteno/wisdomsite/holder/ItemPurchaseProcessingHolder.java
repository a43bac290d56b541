/*
 * Holds direct references to the views of one purchase-processing list row, so an adapter can fill
 * them on each bind without searching the view tree again. The constructor does every lookup once,
 * and the getters only hand back those stored instances. The views are split between a
 * RelativeLayout and a LinearLayout, and most child lookups search inside one of these containers
 * rather than the whole row. For that reason each container field must be set before its children
 * are looked up. Any id missing from the subtree that is searched leaves its field, and the
 * matching getter's result, null.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemPurchaseProcessingHolder extends BaseViewHolder {

    /**
     * The date and type views are searched from the row root, not from either container, so they
     * may sit anywhere in the inflated row.
     */
    private TextView itemTvPurchaseProcessingDate;
    private TextView itemTvPurchaseProcessingType;
    /**
     * This container's subtree holds the title, the image and the detail text views.
     */
    private RelativeLayout itemDetailsLayout;
    private TextView itemTvPurchaseProcessingTitle;
    private ImageView itemIvPackUp;
    private TextView itemTvPurchaseProcessingFormat;
    private TextView itemTvPurchaseProcessingUnit;
    private TextView iitemTvPurchaseProcessingNum;
    private TextView itemTvPurchaseProcessingPart;
    private TextView itemTvPurchaseProcessingDetailsDate;
    private TextView itemTvPurchaseProcessingRemark;
    private TextView itemTvPurchaseProcessingDetailsMessage;
    private TextView itemTvPurchaseProcessingDetailsAllComplete;
    private TextView itemTvPurchaseProcessingDetailsSectionComplete;
    private LinearLayout itemPackUpLayout;
    private TextView itemTvPurchaseProcessingName;
    private TextView itemTvPurchaseProcessingWeight;
    private TextView itemTvPurchaseProcessingUpAllComplete;
    private TextView itemTvPurchaseProcessingUpSectionComplete;
    private TextView tvLookDetails;

    /**
     * Expects the already inflated row view. Each findViewById result is stored exactly as
     * returned, with no null check.
     */
    public ItemPurchaseProcessingHolder(View view) {
        super(view);
        itemTvPurchaseProcessingDate = view.findViewById(R.id.item_tv_purchase_processing_date);
        itemTvPurchaseProcessingType = view.findViewById(R.id.item_tv_purchase_processing_type);
        // This must run before the lookups below that call itemDetailsLayout.findViewById. If this
        // id were absent, the field would be null and the next line would throw
        // NullPointerException.
        itemDetailsLayout = view.findViewById(R.id.item_details_layout);
        // The search is scoped to the container. An id that exists only outside it, such as under
        // itemPackUpLayout, is not found here and gives null.
        itemTvPurchaseProcessingTitle = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_title);
        itemIvPackUp = itemDetailsLayout.findViewById(R.id.item_iv_pack_up);
        itemTvPurchaseProcessingFormat = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_format);
        itemTvPurchaseProcessingUnit = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_unit);
        iitemTvPurchaseProcessingNum = itemDetailsLayout.findViewById(R.id.iitem_tv_purchase_processing_num);
        itemTvPurchaseProcessingPart = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_part);
        itemTvPurchaseProcessingDetailsDate = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_details_date);
        itemTvPurchaseProcessingRemark = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_remark);
        itemTvPurchaseProcessingDetailsMessage = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_details_message);
        itemTvPurchaseProcessingDetailsAllComplete = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_details_all_complete);
        itemTvPurchaseProcessingDetailsSectionComplete = itemDetailsLayout.findViewById(R.id.item_tv_purchase_processing_details_section_complete);
        // The same ordering rule applies to the second container. It is assigned first because the
        // five lookups that follow search only inside it.
        itemPackUpLayout = view.findViewById(R.id.item_pack_up_layout);
        itemTvPurchaseProcessingName = itemPackUpLayout.findViewById(R.id.item_tv_purchase_processing_name);
        itemTvPurchaseProcessingWeight = itemPackUpLayout.findViewById(R.id.item_tv_purchase_processing_weight);
        // Each container gets its own all-complete and section-complete views. Setting text or
        // visibility on one pair does not change the other, so callers must pick the pair through
        // the matching getter.
        itemTvPurchaseProcessingUpAllComplete = itemPackUpLayout.findViewById(R.id.item_tv_purchase_processing_up_all_complete);
        itemTvPurchaseProcessingUpSectionComplete = itemPackUpLayout.findViewById(R.id.item_tv_purchase_processing_up_section_complete);
        tvLookDetails = itemPackUpLayout.findViewById(R.id.tv_look_details);
    }

    /**
     * The getters do no lookup and return the cached instances, so calling them on every bind
     * costs only a field read.
     */
    public RelativeLayout getItemDetailsLayout() {
        return itemDetailsLayout;
    }

    public TextView getItemTvPurchaseProcessingDetailsDate() {
        return itemTvPurchaseProcessingDetailsDate;
    }

    public TextView getItemTvPurchaseProcessingUnit() {
        return itemTvPurchaseProcessingUnit;
    }

    public TextView getTvLookDetails() {
        return tvLookDetails;
    }

    public TextView getItemTvPurchaseProcessingType() {
        return itemTvPurchaseProcessingType;
    }

    public TextView getItemTvPurchaseProcessingDetailsMessage() {
        return itemTvPurchaseProcessingDetailsMessage;
    }

    public TextView getItemTvPurchaseProcessingUpSectionComplete() {
        return itemTvPurchaseProcessingUpSectionComplete;
    }

    /**
     * The getter name keeps the field's spelling, so callers must use exactly
     * getIitemTvPurchaseProcessingNum.
     */
    public TextView getIitemTvPurchaseProcessingNum() {
        return iitemTvPurchaseProcessingNum;
    }

    public ImageView getItemIvPackUp() {
        return itemIvPackUp;
    }

    public LinearLayout getItemPackUpLayout() {
        return itemPackUpLayout;
    }

    public TextView getItemTvPurchaseProcessingWeight() {
        return itemTvPurchaseProcessingWeight;
    }

    public TextView getItemTvPurchaseProcessingDate() {
        return itemTvPurchaseProcessingDate;
    }

    public TextView getItemTvPurchaseProcessingDetailsSectionComplete() {
        return itemTvPurchaseProcessingDetailsSectionComplete;
    }

    public TextView getItemTvPurchaseProcessingName() {
        return itemTvPurchaseProcessingName;
    }

    public TextView getItemTvPurchaseProcessingTitle() {
        return itemTvPurchaseProcessingTitle;
    }

    public TextView getItemTvPurchaseProcessingUpAllComplete() {
        return itemTvPurchaseProcessingUpAllComplete;
    }

    public TextView getItemTvPurchaseProcessingFormat() {
        return itemTvPurchaseProcessingFormat;
    }

    public TextView getItemTvPurchaseProcessingPart() {
        return itemTvPurchaseProcessingPart;
    }

    public TextView getItemTvPurchaseProcessingRemark() {
        return itemTvPurchaseProcessingRemark;
    }

    /**
     * This returns the all-complete view inside the RelativeLayout container. Its counterpart
     * inside the LinearLayout comes from getItemTvPurchaseProcessingUpAllComplete.
     */
    public TextView getItemTvPurchaseProcessingDetailsAllComplete() {
        return itemTvPurchaseProcessingDetailsAllComplete;
    }
}
