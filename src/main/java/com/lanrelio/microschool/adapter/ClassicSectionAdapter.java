/*
 * Binds the top-level DataBean entries of the course filter tree to item_popu_text rows. Each row
 * shows the entry's name and is styled as selected or unselected from the entry's isSelected flag,
 * using the same drawables and colors as the other popup adapters.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ClassicCourseFilterEntity;

/**
 * @description : 精品课程筛选适配器 学段
 */
public class ClassicSectionAdapter extends BaseQuickAdapter<ClassicCourseFilterEntity.DataBean, BaseViewHolder> {

    public ClassicSectionAdapter() {
        super(R.layout.item_popu_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassicCourseFilterEntity.DataBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Setting the background and color in both branches keeps recycled rows from carrying a
        // previous entry's highlight. Because the adapter never writes the flag, a new selection
        // appears only after the bean is updated and rebound.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
    }
}
