/*
 * Builds a composite home screen from five sections: a banner carousel, an app grid, a horizontal
 * topic strip, a two-column service grid and a news list, each filled by its own asynchronous
 * request. onCreateView inflates the binding, and initView creates every adapter and click
 * handler. onResume and pull-to-refresh both call initData to fire the requests. Each callback
 * replaces the matching list field and pushes it into its adapter, and each click handler reads
 * that same field by position to open a web page and record a tracking event. The app and news
 * requests run only when isLogin is true, which matches onResume showing the news group only then.
 */
package com.lanrelio.microschool.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.NewsActivity;
import com.lanrelio.microschool.activity.NoTitleWebViewActivity;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.adapter.AppAdapter;
import com.lanrelio.microschool.adapter.ImageBannerAdapter;
import com.lanrelio.microschool.adapter.NewsAdapter;
import com.lanrelio.microschool.adapter.ServiceAdapter;
import com.lanrelio.microschool.adapter.ThemeAdapter;
import com.lanrelio.microschool.base.BaseFragment;
import com.lanrelio.microschool.databinding.FragmentComplexBinding;
import com.lanrelio.microschool.decoration.HorizontalSpacesItemDecoration;
import com.lanrelio.microschool.decoration.VerticalSpacesItemDecoration;
import com.lanrelio.microschool.entity.AppEntity;
import com.lanrelio.microschool.entity.ArticleHomePageEntity;
import com.lanrelio.microschool.entity.ComplexBannerEntity;
import com.lanrelio.microschool.entity.RecommendService;
import com.lanrelio.microschool.entity.ThemeEntity;
import com.lanrelio.microschool.utils.TrackHelper;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//综合
public class ComplexFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; among the callbacks, only the app callback
     * checks it for null before touching views.
     */
    private FragmentComplexBinding binding;

    /**
     * Each successful app response replaces this list and appends one extra entry. The click
     * handler indexes into it, so it must stay the same list object that was handed to appAdapter.
     */
    private List<AppEntity.DataBean.RecordsBean> appList = new ArrayList<>();
    /**
     * Starts null and is passed to the banner adapter at construction; later banner responses
     * replace it and push it through setDatas.
     */
    private List<ComplexBannerEntity.DataBean> bannerList;

    /**
     * Replaced by each non-empty service response and read by position when a service item is
     * clicked.
     */
    private List<RecommendService.DataBean> serviceList = new ArrayList<>();
    /**
     * Replaced by each news response, even an empty one, and read by position when a news item is
     * clicked to build the detail address.
     */
    private List<ArticleHomePageEntity.DataBean> articleList = new ArrayList<>();
    /**
     * Replaced only by non-empty topic responses, so a click position always refers to the list
     * the adapter last received.
     */
    private List<ThemeEntity.DataBean.RecordsBean> themeList = new ArrayList<>();

    private AppAdapter appAdapter;
    private ServiceAdapter serviceAdapter;
    private NewsAdapter newsAdapter;
    private ImageBannerAdapter imageBannerAdapter;
    private ThemeAdapter themeAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests are refired on every resume, so returning from a web page reloads all sections.
        initData();
        // The news group's visibility follows the same isLogin flag that initData uses to decide
        // whether news is requested.
        if (isLogin) {
            binding.groupNews.setVisibility(View.VISIBLE);
        } else {
            binding.groupNews.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentComplexBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        // initView must run here, before any request is started, because every callback calls into
        // the adapters that initView creates.
        initView();
        TrackHelper.getInstance(getActivity()).track("综合", "页面浏览");
        return v;
    }

    /**
     * Requests are enqueued in this order, but responses can arrive in any order; each callback
     * only touches its own section, so the order does not matter.
     */
    private void initData() {
        if (isLogin) {
            requestAppInfo();
            requestHotMsgList();
        }
        requestThemeInfo();
        requestServiceInfo();
        requestBannerInfo();
    }

    private void requestHotMsgList() {
        HashMap<String, Object> params = new HashMap<>();
        // The params map is sent empty, so the server's default limit decides how many articles
        // arrive.
        Call<ArticleHomePageEntity> call = apiService.getListArticleLimit(token, params);
        call.enqueue(new Callback<ArticleHomePageEntity>() {
            @Override
            public void onResponse(Call<ArticleHomePageEntity> call, Response<ArticleHomePageEntity> response) {
                // An update needs both HTTP 200 and a body status string of "200"; anything else
                // leaves the section as it was.
                if (response.code() == 200) {
                    ArticleHomePageEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        if (entity.getData()!=null){
                            articleList = entity.getData();
                            // A non-null but empty list clears the adapter and shows the
                            // empty-message layout. A null data field skips both branches and
                            // keeps the previous articles.
                            if (articleList != null && articleList.size() != 0) {
                                newsAdapter.setList(articleList);
                            } else {
                                newsAdapter.setEmptyView(R.layout.empty_hot_msg);//没数据
                                newsAdapter.setList(null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleHomePageEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestBannerInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Asks for page 1 with a size of 3, so at most three banners are requested.
        params.put("size", 3);
        Call<ComplexBannerEntity> call = apiService.getBannerInfo(token, params);
        call.enqueue(new Callback<ComplexBannerEntity>() {
            @Override
            public void onResponse(Call<ComplexBannerEntity> call, Response<ComplexBannerEntity> response) {
                // Every callback except the news callback dismisses the shared loading dialog, so
                // the first response to arrive closes it.
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    ComplexBannerEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        if (entity.getData() != null) {
                            bannerList = entity.getData();
                            // An empty result pushes nothing, so the carousel keeps its previous
                            // banners.
                            if (bannerList != null && bannerList.size() != 0) {
                                imageBannerAdapter.setDatas(bannerList);
                                // setDatas swaps the data, and notifyDataSetChanged makes the
                                // carousel redraw with it.
                                imageBannerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplexBannerEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestServiceInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Page 1, size 3: the two-column grid gets up to three cards.
        params.put("size", 3);
        Call<RecommendService> call = apiService.getRecommendService(token, params);
        call.enqueue(new Callback<RecommendService>() {
            @Override
            public void onResponse(Call<RecommendService> call, Response<RecommendService> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    RecommendService entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        if (entity.getData() != null) {
                            serviceList = entity.getData();
                            // Empty results are ignored here as well, so stale services stay on
                            // screen.
                            if (serviceList != null && serviceList.size() != 0) {
                                serviceAdapter.setList(serviceList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendService> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    /***
     * 专题
     */
    private void requestThemeInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Requests up to seven topics for the horizontal strip.
        params.put("size", 7);
        Call<ThemeEntity> call = apiService.getThemeInfo(token, params);
        call.enqueue(new Callback<ThemeEntity>() {
            @Override
            public void onResponse(Call<ThemeEntity> call, Response<ThemeEntity> response) {
                loadingDailog.dismiss();
                if (response.code() == 200) {
                    ThemeEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        // Every level is null-checked, and an empty records list is ignored, so
                        // themeList is never replaced by an empty list.
                        if (entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() != 0) {
                            themeList = entity.getData().getRecords();
                            themeAdapter.setList(themeList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ThemeEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void requestAppInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests up to seven apps of the mobile-H5 run type. With the extra entry appended, the
        // grid shows at most eight items, which is two rows of four.
        params.put("size", 7);
        params.put("runTimeType", "移动端H5");
        Call<AppEntity> call = apiService.getAppByPage(token, params);
        call.enqueue(new Callback<AppEntity>() {
            @Override
            public void onResponse(Call<AppEntity> call, Response<AppEntity> response) {
                loadingDailog.dismiss();
                // Leaves early if onDestroy has already cleared the binding, since this callback
                // writes to views directly.
                if (binding == null) return;
                if (response.code() == 200) {
                    AppEntity entity = response.body();
                    if (entity.getStatus().equals("200")) {
                        // Null data gives a null appList, which falls into the else branch and
                        // hides the grid.
                        appList = entity.getData() != null ? entity.getData().getRecords() : null;
                        if (appList != null && appList.size() != 0) {
                            binding.rvApp.setVisibility(View.VISIBLE);
                            // This extra entry has a fixed label, a fixed address and the H5 run
                            // type, so clicking it goes through the same handler as server apps.
                            // For example, seven records become eight items, and position 7 opens
                            // the fixed address.
                            AppEntity.DataBean.RecordsBean recordsBean = new AppEntity.DataBean.RecordsBean();
                            recordsBean.setLabel("更多应用");
                            recordsBean.setMobileAccessAddr("https://www.sh.smartedu.cn/wisdom-edu-app-mobile/WorkPlatform");//更多应用跳转
                            recordsBean.setRunTimeType("移动端H5");
                            appList.add(recordsBean);
                            appAdapter.setList(appList);
                        } else {
                            binding.rvApp.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppEntity> call, Throwable t) {
                loadingDailog.dismiss();
                LogUtils.e(t.getMessage());
            }
        });
    }

    private void initView() {
        // Pull-to-refresh reruns the same loading path that onResume uses.
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // finishRefresh is called as soon as the requests are enqueued, so the header
                // closes before any data arrives.
                refreshLayout.finishRefresh();
            }
        });
        //绑定banner
        imageBannerAdapter =
                new ImageBannerAdapter(getActivity(), bannerList);
        binding.banner.setAdapter(imageBannerAdapter);
        binding.banner.setIndicator(new CircleIndicator(getContext()));
        //绑定app
        binding.rvApp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Each gap of 8 is given in pt and converted to pixels, so the spacing scales with the
        // screen adaptation.
        binding.rvApp.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(8),
                AdaptScreenUtils.pt2Px(8)));
        // The adapter starts with no data; requestAppInfo fills it later.
        appAdapter = new AppAdapter();
        binding.rvApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A label that starts with either of the two fixed prefixes opens a web page
                // without a title bar; every other label opens a titled one.
                if (appList.get(position).getLabel().startsWith("研训一体化平台") ||
                        appList.get(position).getLabel().startsWith("海上名师坊")) {
                    ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getContext()
                            ,
                            appList.get(position).getMobileAccessAddr(), appList.get(position).getLabel()));
                } else {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(getContext(),
                            appList.get(position).getMobileAccessAddr(), appList.get(position).getLabel()));
                }
                String appType = "";
                // Run type "移动端H5" or "浏览器Web" counts as h5 for tracking, and any other value
                // counts as app.
                if (appList.get(position).getRunTimeType().equals("移动端H5") || appList.get(position).getRunTimeType().equals("浏览器Web")) {
                    appType = "h5";
                } else {
                    appType = "app";
                }
                // The label is passed as both the name and the title argument of the tracking
                // call.
                TrackHelper.getInstance(getActivity()).trackThirdPartApp("综合", appList.get(position).getMobileAccessAddr(), appList.get(position).getLabel(), appList.get(position).getLabel(), appType);
            }
        });
        //绑定theme
        binding.rvTheme.setLayoutManager(new
                LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Sets one gap of 0 pt and one of 5 pt between topic items, converted to pixels.
        binding.rvTheme.addItemDecoration(new HorizontalSpacesItemDecoration(AdaptScreenUtils.pt2Px(0), AdaptScreenUtils.pt2Px(5)));
        themeAdapter = new ThemeAdapter();
        binding.rvTheme.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Topics always open in a titled web view, and the topic name is used as the
                // title.
                ActivityUtils.startActivity(WebViewActivity.getIntent(getContext(),
                        themeList.get(position).getUrl(), themeList.get(position).getName()));
                TrackHelper.getInstance(getActivity()).trackThirdPartApp("综合", themeList.get(position).getUrl(), themeList.get(position).getName(), themeList.get(position).getName(), "h5");
            }
        });
        //绑定服务
        binding.rvRecommendService.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Equal 5 pt spacing for the two-column service grid.
        binding.rvRecommendService.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(5),
                AdaptScreenUtils.pt2Px(5)));
        serviceAdapter = new ServiceAdapter();
        binding.rvRecommendService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Services open the same way as topics: the item's address, with its name as the
                // title.
                ActivityUtils.startActivity(WebViewActivity.getIntent(getContext(),
                        serviceList.get(position).getUrl(), serviceList.get(position).getName()));
                TrackHelper.getInstance(getActivity()).trackThirdPartApp("综合", serviceList.get(position).getUrl(), serviceList.get(position).getName(), serviceList.get(position).getName(), "h5");

            }
        });
        //绑定资讯
        binding.rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter();
        binding.rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail page address is a fixed prefix followed by the article id, for
                // example articleId=42 for an article with id 42.
                String url =
                        "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/hotInfoListDetail?articleId=" + articleList.get(position).getId();
                ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(getActivity(),
                        url, "资讯详情"));
                // Records a page view for the detail page as well as the third-party open, so this
                // click produces two tracking events.
                TrackHelper.getInstance(getActivity()).track("资讯详情", "页面浏览");
                TrackHelper.getInstance(getActivity()).trackThirdPartApp("综合", url, articleList.get(position).getTitle(), articleList.get(position).getTitle(), "h5");
            }
        });
        //更多资讯
        binding.tvMoreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text and the arrow next to it open the same news list activity.
                ActivityUtils.startActivity(NewsActivity.class);
            }
        });
        //更多资讯箭头
        binding.ivMoreMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the text label, so the arrow simply gives the user a larger tap
                // area.
                ActivityUtils.startActivity(NewsActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the binding here is what makes the app callback's null check stop view updates
        // after destruction.
        binding = null;
    }
}
