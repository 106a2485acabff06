/*
 * Shows app search results, each with its logo and a name in which the search keyword is coloured.
 * setKeyword must be called before rows bind, because convert reads keyword with no null check. A
 * keyword made only of Latin letters colours whole-word, case-insensitive matches. Any other
 * keyword colours every character of the name that appears anywhere in the keyword.
 */
package com.lanrelio.microschool.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.entity.SearchResultEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAppAdapter extends BaseQuickAdapter<SearchResultEntity.DataBean.AppInfosBean, BaseViewHolder> {

    private String keyword;

    public SearchAppAdapter() {
        super(R.layout.item_app);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultEntity.DataBean.AppInfosBean item) {

        ImageView mIvApp = helper.getView(R.id.iv_app);
        // The "more apps" entry uses a bundled logo instead of loading one from a URL.
        if (item.getAppName().equals("更多应用")) {
            mIvApp.setImageResource(R.mipmap.more_app_logo);
        } else {
            Glide.with(mIvApp.getContext())
                    .load(item.getAppLogo())
                    .into(mIvApp);
        }
        TextView mTvAppName = helper.getView(R.id.tv_app_name);
        String appName = item.getAppName();
        if (keyword.matches("[a-zA-Z]+")) {
            // For keyword "Mail" the pattern is (?i)\bMail\b. "My mail" then colours "mail", while
            // "Mailbox" colours nothing because no word boundary follows. The keyword contains
            // letters only, so no regex escaping is needed.
            String pattern = "(?i)\\b" + keyword + "\\b";
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(appName);
            Pattern wordPattern = Pattern.compile(pattern);
            Matcher wordMatcher = wordPattern.matcher(appName);
            while (wordMatcher.find()) {
                int start = wordMatcher.start();
                int end = wordMatcher.end();
                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2E51FE")),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvAppName.setText(spannableBuilder);
        } else {
            SpannableString spannableString = new SpannableString(appName);
            // Each name character is tested alone. For keyword "数学", every 数 and every 学 in the
            // name is coloured, even when they are not adjacent.
            for (int i = 0; i < appName.length(); i++) {
                char currentChar = appName.charAt(i);
                if (keyword.contains(String.valueOf(currentChar))) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2E51FE")),
                            i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTvAppName.setText(spannableString);
        }
    }
}
