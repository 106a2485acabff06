/*
 * Binds semester choices to item_popu_text popup rows. Each row shows the semester name and
 * switches between the selected and unselected background and text color according to the entity's
 * isSelected flag.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.SemesterEntity;

public class BaseEduSemesterAdapter extends BaseQuickAdapter<SemesterEntity, BaseViewHolder> {


    public BaseEduSemesterAdapter(){
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, SemesterEntity item) {
        TextView textView=helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Setting both branches explicitly keeps recycled rows from showing a stale highlight. The
        // flag is only read here, so a new selection appears after the caller updates the entity
        // and rebinds it.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
    }
}
