/*
 * Flattens a tree of Node objects into visibleNodes, a depth-first list of the roots and the
 * children of expanded nodes; its indices are the RecyclerView positions. The constructor assigns
 * levels and initial expand states, then builds the list. expandOrCollapse toggles one node and
 * rebuilds the list. Binding indents each row by its level, wires the row click to the listener,
 * then hands the node to the subclass's abstract onBindViewHolder.
 */
package com.lanrelio.microschool.custom.tree;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表：显示根节点和已展开节点的子节点，按层级缩进
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Node> rootNodes;
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int indentationPx;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * Nodes with a level below defaultExpandLevel (roots are level 0) start expanded. The subclass
     * draws its own arrows, so recyclerView and arrowResId are not used here.
     */
    public TreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel,
            int indentationDp, int arrowResId) {
        rootNodes = datas;
        // This converts dp to px: 10dp on a density-3 screen gives 30px per level, so a level-2
        // row gets 60px of left padding.
        indentationPx = Math.round(indentationDp * context.getResources().getDisplayMetrics().density);
        // Levels and expand states are assigned only here, so the tree must be complete before
        // construction; nodes added later keep level 0 and start collapsed.
        setLevel(datas, 0, defaultExpandLevel);
        addVisibleNodes(rootNodes);
    }

    private void setLevel(List<Node> nodes, int level, int defaultExpandLevel) {
        for (Node node : nodes) {
            node.setLevel(level);
            node.setExpand(level < defaultExpandLevel);
            setLevel(node.getChildren(), level + 1, defaultExpandLevel);
        }
    }

    /**
     * This is a preorder walk: the whole subtree of a collapsed node is skipped, even if nodes
     * inside it are expanded.
     */
    private void addVisibleNodes(List<Node> nodes) {
        for (Node node : nodes) {
            visibleNodes.add(node);
            if (node.isExpand()) {
                addVisibleNodes(node.getChildren());
            }
        }
    }

    public void expandOrCollapse(int position) {
        Node node = visibleNodes.get(position);
        node.setExpand(!node.isExpand());
        // Rebuilding from the roots keeps the order right. For example, with A expanded the
        // visible list [A, a1, a2, B] becomes [A, B] after toggling position 0.
        // notifyDataSetChanged is needed because every later row shifts.
        visibleNodes.clear();
        addVisibleNodes(rootNodes);
        notifyDataSetChanged();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Node node = visibleNodes.get(position);
        // Only the left padding is replaced; the top, right and bottom padding of the item view
        // are kept.
        holder.itemView.setPadding(node.getLevel() * indentationPx, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
        // The base class has already set the padding and click listener by the time the subclass
        // fills the row's content.
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
