/*
 * Holds the name, type, unit, price and delete text views of a material row. The constructor looks
 * each one up once from the whole row, and the getters return them for an adapter to bind.
 */
package cn.priteno.wisdomsite.holder;

import android.view.View;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class ItemMaterialHolder extends BaseViewHolder {
    private TextView tvName,tvType,tvUnit,tvPrice,tvDelete;
    public ItemMaterialHolder(View itemView) {
        super(itemView);
        tvName = (TextView)itemView.findViewById(R.id.tv_name);
        tvType = (TextView)itemView.findViewById(R.id.tv_type);
        tvUnit = (TextView)itemView.findViewById(R.id.tv_unit);
        tvPrice = (TextView)itemView.findViewById(R.id.tv_price);
        // Each cast throws ClassCastException if the view under that id is not a TextView.
        tvDelete = (TextView)itemView.findViewById(R.id.tv_delete);
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvType() {
        return tvType;
    }

    public TextView getTvUnit() {
        return tvUnit;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }
}
