/*
 * Caches the views of one progress row: a LinearLayout with three children searched inside it,
 * plus a RecyclerView and a plain View searched in the whole row.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemProgressHolder extends BaseViewHolder {
    /**
     * This private field hides the public itemView inherited from RecyclerView.ViewHolder. Inside
     * this class and through getItemView, it means the child with id item_view, not the row root
     * passed to super.
     */
    private final View itemView;
    private ImageView itemNum;
    private TextView grayLine;
    private TextView orangeLine;
    private LinearLayout layout;
    private RecyclerView itemRv;

    public ItemProgressHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.layout);
        itemNum = layout.findViewById(R.id.item_num);
        grayLine = layout.findViewById(R.id.gray_line);
        orangeLine = layout.findViewById(R.id.orange_line);
        itemRv = view.findViewById(R.id.item_rv);
        itemView = view.findViewById(R.id.item_view);
    }

    public ImageView getItemNum() {
        return itemNum;
    }

    public TextView getGrayLine() {
        return grayLine;
    }

    public TextView getOrangeLine() {
        return orangeLine;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public RecyclerView getItemRv() {
        return itemRv;
    }

    public View getItemView() {
        return itemView;
    }
}
