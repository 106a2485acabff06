/*
 * Lists articles in pages of ten, with pull-to-refresh and automatic load-more at the bottom, and
 * opens a tapped article in a web view. refresh and loadMore both go through request, which
 * fetches the page held in PageInfo. Its callback replaces or appends the adapter data and sets
 * the load-more footer state. PageInfo advances only after a successful non-empty page, so any
 * failure retries the same page. Every onResume refreshes from the first page.
 */
package com.lanrelio.microschool.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.adapter.NewsMoreAdapter;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivityNewsBinding;
import com.lanrelio.microschool.decoration.VerticalSpacesItemDecoration;
import com.lanrelio.microschool.entity.ArticleEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends BaseActivity {
    private ActivityNewsBinding binding;
    /**
     * Page size sent to the server. It is also the test for the last page: a page with fewer
     * records ends loading.
     */
    private final static int PAGE_SIZE = 10;
    private PageInfo pageInfo = new PageInfo();
    private NewsMoreAdapter mAdapter;
    private List<ArticleEntity.DataBean.RecordsBean> articleList;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the spinner from code does not fire the refresh listener, so refresh is called
        // directly.
        binding.swipeLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run first because the refresh and load-more setup below use mAdapter and
        // its load-more module.
        initView();
        initRefreshLayout();
        initLoadMore();
        initEvent();
        TrackHelper.getInstance(this).track("热点资讯", "页面浏览");
    }

    private void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.this.finish();
            }
        });
    }

    private void initView() {
        mAdapter = new NewsMoreAdapter();
        mAdapter.setAnimationEnable(true);
        mAdapter.setEmptyView(R.layout.empty_hot_msg);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(mAdapter);
        binding.rvList.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(8)));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds the detail page address from the tapped item's id and opens it in a
                // title-less web view with a fixed heading.
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(NewsActivity.this,
                        String.format("https://portal.example/wisdom-edu-app-mobile/hotInfoListDetail?articleId=%s", mAdapter.getItem(position).getId()),
                        "资讯详情"));
            }
        });
    }


    private void initRefreshLayout() {
        binding.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more stays off while the first page is fetched, so a bottom scroll cannot start a
        // second request at the same time. The callback turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        request();
    }

    /**
     * Zero-based page counter shared by refresh, loadMore and the callback. Page 0 means the next
     * result replaces the list instead of appending to it.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", "");
        map.put("page", pageInfo.page);
        map.put("size", String.valueOf(PAGE_SIZE));
        // The token saved in shared preferences goes with each request. The call is enqueued, so
        // the callback runs later on the main thread.
        apiService.getListArticle(AbSharedUtil.getString(this, "token"), map).enqueue(new Callback<ArticleEntity>() {
            @Override
            public void onResponse(Call<ArticleEntity> call, Response<ArticleEntity> response) {
                // Runs for every HTTP code; a non-200 reply stops the spinner and marks the
                // load-more footer as failed, so a retry requests the same page.
                binding.swipeLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (response.code() == 200) {
                    ArticleEntity articleEntity = response.body();
                    // A page counts only if the body's status string is "200" and it has at least
                    // one record. Anything else falls to the empty branch.
                    if (articleEntity.getStatus().equals("200") && articleEntity.getData() != null && articleEntity.getData().getRecords() != null && articleEntity.getData().getRecords().size() > 0) {
                        articleList = articleEntity.getData().getRecords();
                        if (pageInfo.isFirstPage()){
                            mAdapter.setList(articleList);
                        }
                        else{
                            mAdapter.addData(articleList);
                        }

                        // For example, a page of 7 records ends loading and shows the no-more-data
                        // toast. A page of exactly 10 completes, and the next scroll requests the
                        // following page; if that page comes back empty, loading ends without the
                        // toast.
                        if (articleList.size() < PAGE_SIZE) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            ToastUtils.make()
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .setBgColor(getResources().getColor(R.color.toast_bg))
                                    .setGravity(Gravity.CENTER,0,0)
                                    .show("没有更多数据了");
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        pageInfo.nextPage();
                    } else {
                        // Ends loading with no retry footer. The empty layout appears only when
                        // the adapter holds no items.
                        mAdapter.setEmptyView(R.layout.empty_hot_msg);
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<ArticleEntity> call, Throwable t) {
                // Network or parse failure: logs the message, stops the spinner, re-enables
                // load-more and shows the failed footer. The page is not advanced, so a retry asks
                // for the same page.
                LogUtils.e(t.getMessage());
                binding.swipeLayout.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more fires automatically when the last item scrolls into view, but not when the
        // first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
}
