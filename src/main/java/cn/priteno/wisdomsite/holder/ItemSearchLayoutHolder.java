/*
 * Caches the title and content text views of one search row, so an adapter can set their text
 * without repeated lookups.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemSearchLayoutHolder extends BaseViewHolder {

    private TextView itemSearchTitle;
    private TextView itemSearchContent;

    /**
     * Both ids are searched from the row root. If either one is missing, that field and its getter
     * are null.
     */
    public ItemSearchLayoutHolder(View view) {
        super(view);
        itemSearchTitle = view.findViewById(R.id.item_search_title);
        itemSearchContent = view.findViewById(R.id.item_search_content);
    }

    public TextView getItemSearchTitle() {
        return itemSearchTitle;
    }

    public TextView getItemSearchContent() {
        return itemSearchContent;
    }
}
