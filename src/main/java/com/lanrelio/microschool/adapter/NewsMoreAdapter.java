/*
 * Fills item_hot_msg_more rows with the title, author and release time of paged article records.
 * Implementing LoadMoreModule gives the adapter BaseQuickAdapter's load-more support, which lets
 * the list ask for further pages at its end.
 */
package com.lanrelio.microschool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.ArticleEntity;

/**
 * describe :最新消息
 */
public class NewsMoreAdapter extends BaseQuickAdapter<ArticleEntity.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public NewsMoreAdapter() {
        // This uses its own row layout, separate from the home page list, while binding the same
        // three fields.
        super(R.layout.item_hot_msg_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleEntity.DataBean.RecordsBean dataBean) {
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_org, dataBean.getAuthor());
        holder.setText(R.id.tv_time, dataBean.getReleaseTime());
    }
}
