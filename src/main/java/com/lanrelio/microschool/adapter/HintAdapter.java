/*
 * Lists search suggestions as plain strings in item_search_hint rows and tints the current keyword
 * in each row blue through TextColorMatcher.
 */
package com.lanrelio.microschool.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.utils.TextColorMatcher;

/**
 * 搜索联想词，输入的关键字高亮
 */
public class HintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String keyWord;

    public HintAdapter(String keyWord) {
        super(R.layout.item_search_hint);
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // The text is set first because the matcher gets only the keyword and the view, and works
        // on the text already in it.
        tvContent.setText(item);
        //处理文字变色
        TextColorMatcher.matchAndChangeColor(keyWord, tvContent, Color.BLUE);
    }

    /**
     * This only stores the word; rows already bound keep their old highlight until the adapter
     * rebinds them.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
