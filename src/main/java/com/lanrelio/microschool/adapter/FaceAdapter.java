/*
 * Fills item_face_class rows from face class entries. Glide loads the cover image, and course
 * name, unit name, page views and premiere date are set into four text views exactly as the bean
 * returns them.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.FaceClassEntity;

public class FaceAdapter extends BaseQuickAdapter<FaceClassEntity.DataBeanX.DataBean, BaseViewHolder> {

    public FaceAdapter() {
        super(R.layout.item_face_class);
    }

    @Override
    protected void convert(BaseViewHolder holder, FaceClassEntity.DataBeanX.DataBean dataBean) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        // Glide is started with the image view's context, and the load replaces any image a
        // recycled row still shows.
        Glide.with(iv_pic.getContext()).load(dataBean.getImgUrl()).into(iv_pic);
        holder.setText(R.id.tv_title, dataBean.getCourseName());
        holder.setText(R.id.tv_unit, dataBean.getUnitName());
        holder.setText(R.id.tv_see_number, dataBean.getPageViews());
        holder.setText(R.id.tv_time, dataBean.getPremiereDate());

    }
}
