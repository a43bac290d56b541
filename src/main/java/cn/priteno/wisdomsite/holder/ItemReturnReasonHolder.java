/*
 * Caches a check box, a text view and a LinearLayout for one list row. All three are found from
 * the row root in the constructor and handed out unchanged by the getters.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemReturnReasonHolder extends BaseViewHolder {

    private CheckBox itemCb;
    private TextView itemTvContent;
    /**
     * Only this field is final, so it cannot be reassigned after construction. The other two
     * fields could be reassigned, though nothing here does so.
     */
    private final LinearLayout itemLayout;

    public ItemReturnReasonHolder(View view) {
        super(view);
        itemCb = view.findViewById(R.id.item_cb);
        itemTvContent = view.findViewById(R.id.item_tv_content);
        itemLayout = view.findViewById(R.id.item_layout);
    }

    public CheckBox getItemCb() {
        return itemCb;
    }

    public TextView getItemTvContent() {
        return itemTvContent;
    }

    public LinearLayout getItemLayout() {
        return itemLayout;
    }
}
