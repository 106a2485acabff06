/*
 * Binds each recommended resource into an item_resource_recommend row. Glide loads the picture,
 * the name becomes the title, and an info line is built from the item's source and subject name.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ResourceRemmEntity;

public class ResourceRecommendAdapter extends BaseQuickAdapter<ResourceRemmEntity.DataBean, BaseViewHolder> {

    public ResourceRecommendAdapter() {
        super(R.layout.item_resource_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceRemmEntity.DataBean item) {
        ImageView mIvCoursePic = helper.getView(R.id.iv_course_pic);
        // Calling into on a reused row's image view replaces that view's earlier load, so a
        // recycled row does not keep the last item's picture.
        Glide.with(mIvCoursePic.getContext())
                .load(item.getPictureUrl())
                .into(mIvCoursePic);
        helper.setText(R.id.tv_course_title, item.getName());
        // Only these two source ids get an info line; a null or any other source shows none.
        if (item.getSource() != null && item.getSource().equals("1555375576360026112")) {
            // If the subject name is null, string concatenation prints it as "null" after the
            // label.
            helper.setText(R.id.tv_info, "《课程教学》 " + item.getSubjectName());
        } else if (item.getSource() != null && item.getSource().equals("1555375576360026113")) {
            helper.setText(R.id.tv_info, "《精品课》 " + item.getSubjectName());
        } else {
            // Rows are recycled, so the text must be cleared; otherwise a previous item's info
            // line would remain.
            helper.setText(R.id.tv_info, "");
        }
    }
}
