package com.lanrelio.microschool.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ClassicCourseListEntity;
import com.lanrelio.microschool.entity.StudyRecords;

import java.util.List;

/**
 * Course card in the classic course list. It shows the cover picture and the resource name.
 */
public class ClassicCourseAdapter extends BaseQuickAdapter<ClassicCourseListEntity.DataBean.RecordsBean,BaseViewHolder>{

    private List<StudyRecords.DataBean> dataBeans;
    public ClassicCourseAdapter() {
        super(R.layout.item_classic_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassicCourseListEntity.DataBean.RecordsBean item) {
        ImageView imageView=helper.getView(R.id.iv_course);
        // Glide is asked to load only when pictureUrl is non-empty. Otherwise the row's picture is
        // cleared, so a reused row does not keep another course's cover.
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            Glide.with(imageView.getContext()).load(item.getPictureUrl()).into(imageView);
        } else {
            Glide.with(imageView.getContext()).clear(imageView);
        }
        helper.setText(R.id.tv_title,item.getResourceName());

    }

}
