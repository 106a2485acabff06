/*
 * Renders a tree of course nodes through TreeRecyclerAdapter, with each node carrying a
 * MoreCourseEntity.DataBean. onCreateViewHolder inflates item_course_more, and ViewHolder caches
 * its views once. onBindViewHolder then sets, in order: leaf or directory layout, arrow icon,
 * progress, child count and resource details. A tap on the arrow calls expandOrCollapse for the
 * bound position. Later steps override earlier visibility settings of tv_progress, so the order of
 * the blocks decides what is finally shown.
 */
package com.lanrelio.microschool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.custom.tree.Node;
import com.lanrelio.microschool.custom.tree.TreeRecyclerAdapter;
import com.lanrelio.microschool.entity.MoreCourseEntity;

import java.util.List;

public class CourseMoreAdapter extends TreeRecyclerAdapter {
    /**
     * Kept for inflating rows, for Glide requests and for color lookups while binding.
     */
    private final Context mContext;
    private static final int TEXT_SIZE_DP = 16;

    public CourseMoreAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel,
            int indentationDp, int arrowResId) {
        // All tree settings are handed to the base class unchanged; only the context is also kept
        // here.
        super(recyclerView, context, datas, defaultExpandLevel,
                indentationDp, arrowResId);
        mContext = context;
    }




    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(node.getName());
        // Every node must have been built with a MoreCourseEntity.DataBean; any other bean type
        // makes this cast throw ClassCastException.
        MoreCourseEntity.DataBean bean = (MoreCourseEntity.DataBean) node.getBean();
        // A node with a null or empty child list counts as a leaf. A leaf shows the video group
        // and progress. A directory shows its item group and hides progress.
        if (node.getChildren() == null || node.getChildren().isEmpty()) {
            //显示课程内容，隐藏目录节点
            viewHolder.group_item.setVisibility(View.GONE);
            viewHolder.group_video.setVisibility(View.VISIBLE);
            viewHolder.tv_progress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.group_item.setVisibility(View.VISIBLE);
            viewHolder.group_video.setVisibility(View.GONE);
            viewHolder.tv_progress.setVisibility(View.GONE);
        }
        // The arrow reflects the node's current expand state, so it is refreshed on every bind
        // after expandOrCollapse changes the state.
        if(node.isExpand()){
            viewHolder.iv_arrow.setImageResource(R.mipmap.arrow_down);
        }else {
            viewHolder.iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
        }
        // The listener is set again on each bind, so a recycled row's arrow toggles the position
        // bound now rather than an older one.
        viewHolder.iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandOrCollapse(position);
            }
        });
        // Runs after the leaf and directory block and overrides it. An empty or "0" duration or
        // access time hides progress. Otherwise progress is made visible, even on a directory node
        // whose bean carries both timings.
        if (TextUtils.isEmpty(bean.getResourceDuration()) || bean.getResourceDuration().equals("0")) {
            viewHolder.tv_progress.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bean.getAccessTime()) || bean.getAccessTime().equals("0")) {
                viewHolder.tv_progress.setVisibility(View.GONE);
            } else {
                viewHolder.tv_progress.setVisibility(View.VISIBLE);
                float duration = Float.parseFloat(bean.getResourceDuration());

                // For example, an access time of 45 and a duration of 60 give "75.00". The "%%" on
                // the next line becomes a literal percent sign, giving "已看75.00%".
                String progress=String.format("%.2f", Float.parseFloat(bean.getAccessTime()) / duration*100f);
                viewHolder.tv_progress.setText(String.format("已看%s%%",progress));
            }

        }
        //节点
        if(bean.hasChildren()&&bean.getChildren().size()>0){
            // The count comes from the bean's own children list, not the tree node's. It is shown
            // only when that list exists and is non-empty.
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            viewHolder.tv_count.setText(bean.getChildren().size()+"");
        }else {
            viewHolder.tv_count.setVisibility(View.GONE);
        }

        //课程内容
        if(bean.getResourceId()!=null){
            // Rows whose bean has no resource id skip this whole block. Picture, title, info and
            // color are filled only for resource entries.
            Glide.with(mContext).load(bean.getPictureUrl()).into(viewHolder.iv_course_pic);
            viewHolder.tv_title.setText(bean.getResourceName());
            // Subject, grade and semester names are joined with slashes, for example "Math/Grade
            // 3/Term 1".
            viewHolder.tv_info.setText(String.format("%s/%s/%s", bean.getSubjectName(), bean.getGradeName(), bean.getSemesterNoName()));
            if (bean.isCurrentResource()) {
                viewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_indactor));
                viewHolder.iv_playing.setVisibility(View.VISIBLE);
                // The current resource hides progress last, overriding whatever the progress step
                // above decided.
                viewHolder.tv_progress.setVisibility(View.GONE);
            } else {
                viewHolder.tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333));
                viewHolder.iv_playing.setVisibility(View.GONE);
            }
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while leaving it to RecyclerView to attach the view.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_more, viewGroup, false);

        return new ViewHolder(convertView);
    }


    /**
     * Looks up each view once per inflated row. group_video and group_item are ConstraintLayout
     * Groups, so one setVisibility call on a group toggles all of its member views together.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView
                tv_name,
                tv_count,
                tv_title,tv_info,
                tv_progress;

        ImageView iv_course_pic,
                iv_arrow,
                iv_playing;

        Group group_video,group_item;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            iv_course_pic = itemView.findViewById(R.id.iv_course_pic);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            iv_playing = itemView.findViewById(R.id.iv_playing);
            group_video = itemView.findViewById(R.id.group_video);
            group_item = itemView.findViewById(R.id.group_item);

        }
    }

}
