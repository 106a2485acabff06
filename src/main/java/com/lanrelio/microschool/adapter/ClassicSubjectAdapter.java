/*
 * Binds ChildrenBean entries, the level nested under each ChildrenBeanX of the course filter tree,
 * to item_popu_text rows. Each row shows the entry's name with a selected or unselected background
 * and text color chosen from its isSelected flag.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ClassicCourseFilterEntity;

public class ClassicSubjectAdapter extends BaseQuickAdapter<ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {


    public ClassicSubjectAdapter(){
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassicCourseFilterEntity.DataBean.ChildrenBeanX.ChildrenBean item) {
        TextView textView=helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Both branches reset the background and text color so a reused row never shows a stale
        // state. The adapter does not change the flag; whoever updates the selection must rebind
        // the affected rows.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }


    }
}
