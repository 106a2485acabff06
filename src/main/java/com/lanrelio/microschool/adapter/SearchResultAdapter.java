/*
 * Binds mixed search results into one row layout. An item is a course when its type is "1" and an
 * article otherwise. Each bind shows one view group and hides the other, colours keyWord in the
 * title, and sets a click listener on the row root. A course click opens one of two player
 * activities, chosen by the source id. An article click opens the article page when the is_login
 * preference is true, and the login page otherwise. The adapter implements LoadMoreModule so the
 * hosting list can page in more results.
 */
package com.lanrelio.microschool.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.ClassicResourcePlayActivity;
import com.lanrelio.microschool.activity.LoginWebViewActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.ResourcePlayActivity;
import com.lanrelio.microschool.entity.SearchResultEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TextColorMatcher;
import com.lanrelio.microschool.utils.TrackHelper;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultEntity.DataBean.AllResourcesBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    private String keyWord;

    public SearchResultAdapter() {
        super(R.layout.item_search_resource);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultEntity.DataBean.AllResourcesBean.ListBean item) {
        // getType must not be null. Every value other than "1" is handled as an article.
        if (item.getType().equals("1")) {
            //课程
            helper.setVisible(R.id.group_course, true);
            helper.setGone(R.id.group_news, true);
            ImageView mIvCoursePic = helper.getView(R.id.iv_course_pic);
            Glide.with(mIvCoursePic.getContext())
                    .load(item.getPictureUrl())
                    .into(mIvCoursePic);
            TextView mTvCourseTitle = helper.getView(R.id.tv_course_title);
            mTvCourseTitle.setText(item.getName());
            //处理文字变色
            TextColorMatcher.matchAndChangeColor(keyWord, mTvCourseTitle, Color.BLUE);

            // A course's source must not be null. Only these two ids have an info line; other
            // sources show none.
            if (item.getSource().equals("1555375576360026112")) {
                helper.setText(R.id.tv_info, "学习-课程教学");
            } else if (item.getSource().equals("1555375576360026113")) {
                helper.setText(R.id.tv_info, "学习-精品课");
            } else {
                helper.setText(R.id.tv_info, "");
            }
        } else {
            //资讯
            helper.setVisible(R.id.group_news, true);
            helper.setGone(R.id.group_course, true);
            helper.setText(R.id.tv_msg_title, item.getName());
            TextView mTvMsgTitle = helper.getView(R.id.tv_msg_title);
            mTvMsgTitle.setText(item.getName());
            //处理文字变色
            TextColorMatcher.matchAndChangeColor(keyWord, mTvMsgTitle, Color.BLUE);
            // The article label fills the organisation line under the title.
            helper.setText(R.id.tv_org, item.getArticleLabel());
        }
        // The listener is replaced on each bind and captures this item, so a click acts on the
        // row's current entry.
        final ConstraintLayout root = helper.getView(R.id.clyt_root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType().equals("1")) {
                    //课程
                    String resourceId = item.getId();
                    String pointId = item.getPointId();
                    // Both players receive the resource id and point id. A course whose source
                    // matches neither id does nothing when clicked.
                    if (item.getSource().equals("1555375576360026112")) {
                        ActivityUtils.startActivity(ResourcePlayActivity.
                                getIntent(root.getContext(), resourceId, pointId));
                    } else if (item.getSource().equals("1555375576360026113")) {
                        ActivityUtils.startActivity(ClassicResourcePlayActivity.
                                getIntent(root.getContext(), resourceId, pointId));
                    }
                } else {
                    //资讯

                    if (AbSharedUtil.getBoolean(root.getContext(), "is_login", false)) {
                        //已登录
                        ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(root.getContext(), "https://edu-portal.example/wisdom-edu-app-mobile/hotInfoListDetail?articleId=" + item.getId(), "资讯详情"));
                        // Tracking runs only on the logged-in path, after the page is started. It
                        // records a page view, plus a third-party entry that uses the same article
                        // link and the item name.
                        TrackHelper.getInstance(root.getContext()).track("资讯详情", "页面浏览");
                        TrackHelper.getInstance(root.getContext()).trackThirdPartApp("资讯详情", "https://edu-portal.example/wisdom-edu-app-mobile/hotInfoListDetail?articleId=" + item.getId(), item.getName(), item.getName(), "h5");
                    } else {
                        //未登录
                        ActivityUtils.startActivity(LoginWebViewActivity.getIntent(root.getContext(), "https://edu-portal.example/wisdom-edu-app-mobile-service/proxy/auth/login?target=https://edu-portal.example/wisdom-edu-app-mobile/custom/MyPage", "登录"));
                    }

                }
            }
        });
    }


    public String getKeyWord() {
        return keyWord;
    }

    /**
     * A new keyword takes effect on the next bind. Rows already on screen keep their old colouring
     * until they are rebound.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
