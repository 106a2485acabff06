/*
 * Shows one item_last_study row per study record, with Glide loading the record's picture URL into
 * iv_subject and the resource name going into tv_title.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.StudyRecords;

import java.util.List;

public class StudyRecordsAdapter extends BaseQuickAdapter<StudyRecords.DataBean, BaseViewHolder> {
    private List<StudyRecords.DataBean> dataBeans ;

    public StudyRecordsAdapter() {
        super(R.layout.item_last_study);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StudyRecords.DataBean dataBean) {

        ImageView iv_subject = holder.getView(R.id.iv_subject);
        // Using the view's context ties the request to the hosting screen, and loading into a
        // reused view replaces any request still pending for that view.
        Glide.with(iv_subject.getContext()).load(dataBean.getPictureUrl()).into(iv_subject);
        holder.setText(R.id.tv_title,dataBean.getResourceName());
    }
}
