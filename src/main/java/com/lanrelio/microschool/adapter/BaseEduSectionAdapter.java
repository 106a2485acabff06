/*
 * Binds section dictionary entries to item_popu_text rows for a popup picker. Each row shows the
 * entry's name and is highlighted when the entry's isSelected flag is true.
 */
package com.lanrelio.microschool.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.QueryDicEntity;

public class BaseEduSectionAdapter extends BaseQuickAdapter<QueryDicEntity.DataBean.SectionBean,BaseViewHolder>{


    public BaseEduSectionAdapter(){
        super(R.layout.item_popu_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryDicEntity.DataBean.SectionBean item) {
        TextView textView=helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Selection state lives on each bean, not in the adapter. A row's look changes only after
        // the bean's flag changes and that row is bound again. Both branches reset the background
        // and color so reused rows stay consistent.
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.shape_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_indactor));
        } else {
            textView.setBackgroundResource(R.drawable.shape_un_selected);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_333));
        }
    }
}
