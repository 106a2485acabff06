/*
 * Binds ChildrenBeanX entries of the course filter tree (the children of each DataBean shown by
 * ClassicSectionAdapter) to item_popu_text rows. Each row shows the entry's name, with a selected
 * or unselected background and text color taken from the entry's isSelected flag.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ClassicCourseFilterEntity;

public class ClassicGradeAdapter extends BaseQuickAdapter<ClassicCourseFilterEntity.DataBean.ChildrenBeanX, BaseViewHolder> {


    public ClassicGradeAdapter(){
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassicCourseFilterEntity.DataBean.ChildrenBeanX item) {
        TextView textView=helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Both states are written on every bind so a recycled row cannot keep an old highlight.
        // The flag is only read here; changing the selection means updating the bean and rebinding
        // its row.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
    }
}
