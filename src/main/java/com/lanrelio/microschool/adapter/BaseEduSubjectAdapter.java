/*
 * Binds subject options to item_popu_text rows, showing the name and the selected or unselected
 * style from each item's isSelected flag. When the list is laid out by a FlexboxLayoutManager,
 * each row is also given a flex grow factor.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.SubjectByGradeEntity;

public class BaseEduSubjectAdapter extends BaseQuickAdapter<SubjectByGradeEntity.DataBean.SubjectBean, BaseViewHolder> {


    public BaseEduSubjectAdapter() {
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, SubjectByGradeEntity.DataBean.SubjectBean item) {

        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Both branches set the background and text color, so a reused row drops the previous
        // item's style. The adapter only reads the flag; toggling it and rebinding is left to the
        // caller.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
        //在FlexboxLayoutManager中让item拉伸填满一行
        if (textView.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) textView.getLayoutParams();
            layoutParams.setFlexGrow(1.0f);
        }
    }
}
