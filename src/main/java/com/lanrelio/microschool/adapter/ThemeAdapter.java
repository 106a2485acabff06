/*
 * Fills each item_theme row with one theme record's picture, which Glide loads from the record's
 * picture URL into iv_theme; this class sets no text and no click handling on the row.
 */
package com.lanrelio.microschool.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ThemeEntity;

public class ThemeAdapter extends BaseQuickAdapter<ThemeEntity.DataBean.RecordsBean, BaseViewHolder> {

    public ThemeAdapter() {
        super(R.layout.item_theme);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ThemeEntity.DataBean.RecordsBean dataBean) {
        ImageView iv_theme = holder.getView(R.id.iv_theme);
        // Each bind starts a new load into the same view, replacing whatever the recycled row was
        // showing.
        Glide.with(iv_theme.getContext())
                .load(dataBean.getPicture())
                .into(iv_theme);
    }
}
