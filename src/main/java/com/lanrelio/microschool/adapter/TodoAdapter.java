package com.lanrelio.microschool.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.entity.TodoListEntity;
import com.lanrelio.microschool.fragment.TodoFragment;

public class TodoAdapter extends BaseQuickAdapter<TodoListEntity.DataBean, BaseViewHolder> {

    public TodoFragment todoFragment;

    public TodoAdapter(TodoFragment todoFragment) {
        super(R.layout.item_todo);
        this.todoFragment = todoFragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TodoListEntity.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_section, dataBean.getGroupName());
        // Appending "" turns the count into text, so setText takes it as a CharSequence and not as
        // a string resource id; a group with three children shows "3". getChildren() must be
        // non-null here and for the nested list below.
        baseViewHolder.setText(R.id.tv_num, dataBean.getChildren().size() + "");
        // Arrow and nested list follow the group's flag on every bind, as the tap below sets them.
        baseViewHolder.setImageResource(R.id.iv_arrow, dataBean.isNotExpand() ? R.mipmap.arrow_down : R.mipmap.icon_arrow_up);
        baseViewHolder.setGone(R.id.rv_todo, dataBean.isNotExpand());
        baseViewHolder.getView(R.id.rlyt_section).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is flipped: a collapsed group (true) shows the up
                // arrow and the list, then becomes false, so a later rebind after scrolling draws
                // it expanded too.
                if (dataBean.isNotExpand()) {
                    baseViewHolder.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up);
                    baseViewHolder.setVisible(R.id.rv_todo, true);
                } else {
                    baseViewHolder.setImageResource(R.id.iv_arrow, R.mipmap.arrow_down);
                    baseViewHolder.setGone(R.id.rv_todo, true);
                }
                dataBean.setNotExpand(!dataBean.isNotExpand());

            }
        });

        RelativeLayout rlyt_section = baseViewHolder.getView(R.id.rlyt_section);
        TextView tv_section = baseViewHolder.getView(R.id.tv_section);
        // Groups "-1" and "1" share the bold 16sp header with background and visible count,
        // differing only in count colour; "0" hides the count and uses a plain 14sp header with no
        // background. All three branches set background, size and typeface, because rows are
        // recycled across groups. getGroup() must be non-null.
        if (dataBean.getGroup().equals("-1")) {
            rlyt_section.setBackgroundResource(R.drawable.shape_top_trans_cor8);

            baseViewHolder.setVisible(R.id.tv_num, true);
            baseViewHolder.setTextColorRes(R.id.tv_section, R.color.color_333);
            baseViewHolder.setTextColorRes(R.id.tv_num, R.color.color_ff6745);

            tv_section.setTextSize(16);
            tv_section.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (dataBean.getGroup().equals("0")) {
            rlyt_section.setBackground(null);
            baseViewHolder.setGone(R.id.tv_num, true);
            baseViewHolder.setTextColorRes(R.id.tv_section, R.color.color_7e8299);
            tv_section.setTextSize(14);
            tv_section.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else if (dataBean.getGroup().equals("1")) {
            rlyt_section.setBackgroundResource(R.drawable.shape_top_trans_cor8);

            baseViewHolder.setVisible(R.id.tv_num, true);
            baseViewHolder.setTextColorRes(R.id.tv_section, R.color.color_333);
            baseViewHolder.setTextColorRes(R.id.tv_num, R.color.color_7E8299);

            tv_section.setTextSize(16);
            tv_section.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


        RecyclerView rv_todo = baseViewHolder.getView(R.id.rv_todo);
        rv_todo.setLayoutManager(new LinearLayoutManager(rv_todo.getContext()));
        TodoNodeAdapter adapter = new TodoNodeAdapter(todoFragment);
        rv_todo.setAdapter(adapter);
        adapter.setList(dataBean.getChildren());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                String html = "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Backlogdetail?id=" + dataBean.getChildren().get(i).getId();
                ActivityUtils.startActivity(WebViewActivity.getIntent(todoFragment.getActivity(), html, ""));
            }
        });
    }
}
