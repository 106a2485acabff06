/*
 * Fills item_hot_msg rows from home page article entries, copying title, author and release time
 * into three text views without any formatting.
 */
package com.lanrelio.microschool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ArticleHomePageEntity;

/**
 * describe :最新消息
 */
public class NewsAdapter extends BaseQuickAdapter<ArticleHomePageEntity.DataBean, BaseViewHolder> {

    public NewsAdapter() {
        // The base adapter inflates this layout for each row, and convert fills it.
        super(R.layout.item_hot_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleHomePageEntity.DataBean dataBean) {
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_org, dataBean.getAuthor());
        holder.setText(R.id.tv_time, dataBean.getReleaseTime());

    }
}
