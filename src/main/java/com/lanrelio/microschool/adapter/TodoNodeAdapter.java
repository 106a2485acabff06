package com.lanrelio.microschool.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.TodoListEntity;
import com.lanrelio.microschool.fragment.TodoFragment;

public class TodoNodeAdapter extends BaseQuickAdapter<TodoListEntity.DataBean.ChildrenBean, BaseViewHolder> {

    public TodoFragment todoFragment;

    public TodoNodeAdapter(TodoFragment todoFragment) {
        super(R.layout.item_todo_yuqi);
        this.todoFragment = todoFragment;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TodoListEntity.DataBean.ChildrenBean childrenBean) {
        holder.setText(R.id.tv_title, childrenBean.getName());
        holder.setText(R.id.tv_time, childrenBean.getDeadline());

        holder.setText(R.id.tv_priority, childrenBean.getPriorityName());
        // Only the exact priority name "高" gets color_indactor; any other name falls back to
        // color_333, which also removes the highlight from a recycled row. getPriorityName() must
        // be non-null.
        if (childrenBean.getPriorityName().equals("高")) {
            holder.setTextColorRes(R.id.tv_priority, R.color.color_indactor);

        } else {
            holder.setTextColorRes(R.id.tv_priority, R.color.color_333);
        }


        // -1过期 0默认 1已标记
        ((AppCompatRadioButton) holder.getView(R.id.rb_yuqi)).setChecked(false);
        // The radio button is unchecked just above on every bind and checked again only for state
        // 1, so a recycled row never keeps an old check. State -1 replaces the plain deadline set
        // earlier with the deadline followed by " 截止".
        if (childrenBean.getState() == -1) {
            holder.setTextColorRes(R.id.tv_time, R.color.color_ff6745);
            holder.setTextColorRes(R.id.tv_title, R.color.color_333);
            holder.setText(R.id.tv_time, childrenBean.getDeadline() + " 截止");
        } else if (childrenBean.getState() == 0) {
            holder.setTextColorRes(R.id.tv_time, R.color.color_abafc7);
            holder.setTextColorRes(R.id.tv_title, R.color.color_333);

        } else if (childrenBean.getState() == 1) {
            holder.setTextColorRes(R.id.tv_time, R.color.color_abafc7);
            holder.setTextColorRes(R.id.tv_title, R.color.color_7e8299);
            AppCompatRadioButton rb_yuqi = holder.getView(R.id.rb_yuqi);
            rb_yuqi.setChecked(true);
        }


        holder.getView(R.id.rb_yuqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value sent is 1 when getStatus() returns 0 and 0 for any other status, so
                // status 0 sends 1 and status 1 sends 0, together with the task id.
                int state = 1;
                if (childrenBean.getStatus() == 0) {
                    state = 1;
                } else {
                    state = 0;
                }
                todoFragment.markAndRefreshData(childrenBean.getId(), state);
            }
        });


    }
}
