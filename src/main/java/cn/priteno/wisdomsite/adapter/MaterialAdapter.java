package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialBean;
import cn.priteno.wisdomsite.holder.ItemMaterialHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Materials added to a supplier application: name, model, unit and unit price, with a delete button
 * that goes to the item child click listener.
 */
public class MaterialAdapter extends BaseQuickAdapter<MaterialBean.DataBean, ItemMaterialHolder> {
    public MaterialAdapter() {
        super(R.layout.item_material);
    }

    @Override
    protected void convert(ItemMaterialHolder helper, MaterialBean.DataBean item) {
        helper.getTvName().setText(item.materialName);
        helper.getTvType().setText(item.materialType);
        helper.getTvUnit().setText(item.materialUnit);
        helper.getTvPrice().setText(item.materialPrice);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
