/*
 * Binds each course resource row. Glide loads the row's picture, and the resource name becomes the
 * title. The current resource gets a playing icon and the highlight color, and its progress is
 * hidden. Every other row gets the normal color and shows a watched percentage only when both
 * duration and access time are set and not "0".
 */
package com.lanrelio.microschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.CourseBeanEntity;

public class CourseAdapter extends BaseQuickAdapter<CourseBeanEntity.DataBean, BaseViewHolder> {

    /**
     * The layout id goes to the base adapter, which inflates it for every row that convert later
     * fills.
     */
    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseBeanEntity.DataBean courseBeanEntity) {
        ImageView iv_course_pic = holder.getView(R.id.iv_course_pic);
        Context context = iv_course_pic.getContext();
        Glide.with(iv_course_pic.getContext())
                .load(courseBeanEntity.getPictureUrl())
                .into(iv_course_pic);
        TextView tvTitle = holder.getView(R.id.tv_title);
        holder.setText(R.id.tv_title, courseBeanEntity.getResourceName());
        // Rows are recycled, so both branches set the title color and the visibility of the
        // playing icon and the progress text. Without this, a row could keep state from an earlier
        // item.
        if (courseBeanEntity.isCurrentResource()) {
            holder.setVisible(R.id.iv_playing, true);
            holder.setGone(R.id.tv_progress, true);
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_indactor));
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.setGone(R.id.iv_playing, true);
            // Empty or "0" durations never reach Float.parseFloat or the division below, so a
            // missing or zero duration simply hides the progress.
            if (TextUtils.isEmpty(courseBeanEntity.getResourceDuration()) || courseBeanEntity.getResourceDuration().equals("0")) {
                holder.setGone(R.id.tv_progress, true);
            } else {
                if (TextUtils.isEmpty(courseBeanEntity.getAccessTime()) || courseBeanEntity.getAccessTime().equals("0")) {
                    holder.setGone(R.id.tv_progress, true);
                } else {
                    holder.setVisible(R.id.tv_progress, true);
                    float duration = Float.parseFloat(courseBeanEntity.getResourceDuration());
                    // The percentage is access time divided by duration, times 100, with two
                    // decimals. For example, an access time of 30 and a duration of 120 give
                    // 25.00, shown as "已看25.00%".
                    holder.setText(R.id.tv_progress, "已看" + String.format("%.2f", Float.parseFloat(courseBeanEntity.getAccessTime()) / duration * 100f) + "%");
                }

            }
        }

    }
}
