/*
 * Shows a course tree in a RecyclerView on top of TreeRecyclerAdapter, which keeps the flattened
 * list of visible nodes, indents each row and forwards row clicks. This class only inflates
 * ItemClassicCourseMoreBinding rows and fills them. Each row's Node carries a
 * MoreCourseEntity.DataBean whose current-resource flag picks the title colour. Nodes with
 * children also show a child count and an arrow that toggles them through the base class's
 * expandOrCollapse.
 */
package com.lanrelio.microschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.custom.tree.Node;
import com.lanrelio.microschool.custom.tree.TreeRecyclerAdapter;
import com.lanrelio.microschool.databinding.ItemClassicCourseMoreBinding;
import com.lanrelio.microschool.entity.MoreCourseEntity;

import java.util.List;

/**
 * 精品课更多课程：目录显示课时数和箭头，课程行点选播放
 */
public class ClassicCourseMoreAdapter extends TreeRecyclerAdapter {
    private final Context mContext;

    public ClassicCourseMoreAdapter(RecyclerView recyclerView, Context context, List<Node> datas) {
        // A default expand level of 1 means only the roots (level 0) start expanded, so top-level
        // entries open showing their children while deeper nodes stay shut; each level indents by
        // 10dp.
        super(recyclerView, context, datas, 1, 10, R.mipmap.arrow_down);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        ItemClassicCourseMoreBinding binding = ((ViewHolder) holder).binding;
        // Every node, with or without children, must hold a MoreCourseEntity.DataBean, or this
        // cast throws ClassCastException.
        MoreCourseEntity.DataBean bean = (MoreCourseEntity.DataBean) node.getBean();
        binding.tvName.setText(node.getName());
        binding.tvName.setTextColor(mContext.getResources().getColor(bean.isCurrentResource() ? R.color.color_indactor : R.color.color_333));
        // Leaf rows hide the whole count-and-arrow group. The count is the number of direct
        // children only, so a node with 3 child rows shows "3".
        if (node.getChildren().isEmpty()) {
            binding.groupItem.setVisibility(View.GONE);
        } else {
            binding.groupItem.setVisibility(View.VISIBLE);
            binding.tvCount.setText(node.getChildren().size() + "");
            // arrow_down marks an expanded node and icon_arrow_up a collapsed one.
            binding.ivArrow.setImageResource(node.isExpand() ? R.mipmap.arrow_down : R.mipmap.icon_arrow_up);
            binding.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured position stays valid because expandOrCollapse calls
                    // notifyDataSetChanged, which rebinds every row with its new position.
                    expandOrCollapse(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(ItemClassicCourseMoreBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemClassicCourseMoreBinding binding;

        ViewHolder(ItemClassicCourseMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
