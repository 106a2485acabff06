/*
 * Binds each recommended-service entry to an item_recommend_service row: Glide loads the entry's
 * picture URL into iv_bg and its name is written to tv_service_name. Both views are written on
 * every bind, so a recycled row shows only the current entry's picture and name.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.RecommendService;

public class ServiceAdapter extends BaseQuickAdapter<RecommendService.DataBean, BaseViewHolder> {

    public ServiceAdapter() {
        super(R.layout.item_recommend_service);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendService.DataBean item) {
        ImageView iv_bg = holder.getView(R.id.iv_bg);
        Glide.with(iv_bg.getContext())
                .load(item.getPicture())
                .into(iv_bg);

        holder.setText(R.id.tv_service_name,item.getName());
    }
}
