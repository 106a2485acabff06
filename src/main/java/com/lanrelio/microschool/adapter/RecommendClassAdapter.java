/*
 * Fills item_recommend rows from recommended study entries. Glide loads each picture url into the
 * class image, and the resource name becomes the row title.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.StudyRecEntity;

public class RecommendClassAdapter extends BaseQuickAdapter<StudyRecEntity.DataBean, BaseViewHolder> {

    public RecommendClassAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyRecEntity.DataBean dataBean) {
        ImageView iv_class_img = holder.getView(R.id.iv_class_img);
        // The load is tied to the image view's context and replaces any picture a recycled row
        // still holds.
        Glide.with(iv_class_img.getContext()).load(dataBean.getPictureUrl()).into(iv_class_img);
        holder.setText(R.id.tv_title, dataBean.getResourceName());
    }
}
