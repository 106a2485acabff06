/*
 * Binds grade options for a popup list to item_popu_text rows. Each row shows the grade name and
 * is styled as selected or unselected from the item's own isSelected flag.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.GradeBySectionEntity;

public class BaseEduGradeAdapter extends BaseQuickAdapter<GradeBySectionEntity.DataBean.GradeBean, BaseViewHolder> {


    public BaseEduGradeAdapter() {
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, GradeBySectionEntity.DataBean.GradeBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's highlight. The adapter never changes the flag itself, so whatever
        // toggles it must rebind the row.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
    }
}
