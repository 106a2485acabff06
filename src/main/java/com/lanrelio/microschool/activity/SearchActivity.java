/*
 * Runs a search screen. As the user types, a debounced request fetches keyword hints. Submitting
 * runs a paged global search whose response fills an app grid and a resource list, and load-more
 * appends later pages to that list. Past search terms are kept newest first in a string list,
 * persisted as JSON in shared preferences, and shown as wrapping history when the field is empty
 * and neither hints nor results are on screen. Hint responses and searches toggle the same views,
 * so a search first drops any pending or in-flight hint lookup.
 */
package com.lanrelio.microschool.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.adapter.HintAdapter;
import com.lanrelio.microschool.adapter.SearchAppAdapter;
import com.lanrelio.microschool.adapter.SearchResultAdapter;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.databinding.ActivitySearchBinding;
import com.lanrelio.microschool.decoration.VerticalSpacesItemDecoration;
import com.lanrelio.microschool.entity.SearchHintEntity;
import com.lanrelio.microschool.entity.SearchResultEntity;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.TrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    private SearchResultAdapter searchResultAdapter;
    /**
     * Replaced by each search response's app list. The app click handler indexes into it, so it
     * must stay the list last given to appAdapter.
     */
    private List<SearchResultEntity.DataBean.AppInfosBean> appList = new ArrayList<>();
    /**
     * Holds only the latest page from the response; the result adapter keeps the rows shown so
     * far.
     */
    private List<SearchResultEntity.DataBean.AllResourcesBean.ListBean> resourceList = new ArrayList<>();
    private List<SearchHintEntity.DataBean> keyWordHintList = new ArrayList<>();
    /**
     * Strings from the latest hint response, the same list handed to hintAdapter. The hint click
     * handler reads the chosen text from it by position.
     */
    private List<String> hintStrings = new ArrayList<>();
    private HintAdapter hintAdapter;
    private SearchAppAdapter appAdapter;
    /**
     * Last text read from the field by a search, a response handler or the popup. Some writers
     * store it raw and others trimmed, so its form depends on the last write.
     */
    private String keyWord;
    private ActivitySearchBinding binding;
    private static final int PAGE_SIZE = 10;
    /**
     * Page to request next. It starts at 1, every new search resets it, and it advances only after
     * a page that reports more to come.
     */
    private PageInfo pageInfo = new PageInfo();
    private TextWatcher watcher;
    private SearchKeywordAdapter searchKeywordAdapter;
    /**
     * History, newest first. The same list object is given to searchKeywordAdapter, so it is
     * changed in place and not reassigned after setup.
     */
    private List<String> searchKeywords;
    // Created with the activity on the UI thread, so the delayed lookup also runs there and
    // may touch views.
    private Handler handler = new Handler();
    /**
     * Hint lookup waiting out the debounce delay. It is kept so the next keystroke or a search can
     * remove it from the handler.
     */
    private Runnable hintLookup;
    /**
     * Most recent hint request sent. requestSearch cancels it so a late hint response cannot hide
     * fresh results.
     */
    private Call<SearchHintEntity> hintCall;

    /**
     * 分页加载
     */
    class PageInfo {
        /**
         * 1-based. The search request sends this value as its page parameter.
         */
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run before initLoadMore, which registers its listener on the result
        // adapter that initView creates.
        initView();
        initLoadMore();
        initData();
        TrackHelper.getInstance(this).track("全局搜索", "页面浏览");
    }

    /**
     * Builds the lists and their adapters, wires the text watcher, buttons and history, then shows
     * the keyboard. The click listeners detach and reattach watcher, so it is assigned here before
     * any click can run.
     */
    private void initView() {
        binding.rvHint.setLayoutManager(new LinearLayoutManager(this));
        hintAdapter = new HintAdapter(keyWord);
        hintAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Detaching the watcher keeps this setText from toggling views and posting a new
                // hint lookup. It is reattached once the search is sent.
                binding.etSearchKeyWord.removeTextChangedListener(watcher);
                binding.etSearchKeyWord.setText(hintStrings.get(position));
                pageInfo.reset();
                requestSearch();
                binding.rvHint.setVisibility(View.GONE);
                binding.etSearchKeyWord.addTextChangedListener(watcher);
                binding.etSearchKeyWord.setSelection(hintStrings.get(position).length()); // 设置光标到末尾
            }
        });
        binding.rvHint.setAdapter(hintAdapter);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentStr = s.toString();
                // Clearing the field hides results, hints and the empty state and falls back to
                // history. The delayed lookup is still posted, but requestKeyWordHint returns at
                // once for empty text.
                if (TextUtils.isEmpty(currentStr)) {
                    binding.ivDel.setVisibility(View.GONE);
                    binding.rvApp.setVisibility(View.GONE);
                    binding.rvResult.setVisibility(View.GONE);
                    binding.groupEmpty.setVisibility(View.GONE);
                    binding.rvHint.setVisibility(View.GONE);
                    showHistory();
                } else {
                    binding.viewLine.setVisibility(View.GONE);
                    binding.tv1.setVisibility(View.GONE);
                    binding.rvHistory.setVisibility(View.GONE);
                    binding.ivHistoryMore.setVisibility(View.GONE);
                    binding.ivHistoryDel.setVisibility(View.GONE);
                    binding.ivDel.setVisibility(View.VISIBLE);
                    binding.groupDefault.setVisibility(View.GONE);
                }
                // Debounce: each change cancels the lookup still pending from the previous
                // keystroke, so only text left unchanged for 500 ms reaches requestKeyWordHint.
                // Typing "abc" quickly sends one request for "abc", not three.
                if (hintLookup != null) {
                    handler.removeCallbacks(hintLookup);
                }
                // currentStr is captured per keystroke, so the lookup sends the text as it stood
                // at this change.
                hintLookup = new Runnable() {

                    @Override
                    public void run() {
                        requestKeyWordHint(currentStr);
                    }
                };
                handler.postDelayed(hintLookup, 500); // 延迟500毫秒执行请求

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.etSearchKeyWord.addTextChangedListener(watcher);
        // Apps show in a four-column grid, with 8 pt spacing converted to pixels.
        binding.rvApp.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvApp.addItemDecoration(new VerticalSpacesItemDecoration(AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(8)));
        appAdapter = new SearchAppAdapter();
        binding.rvApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Apps whose names begin with either of these two prefixes open in the title-less
                // web view, and all others open in the standard one. Both get the app's URL and
                // name.
                if (appList.get(position).getAppName().startsWith("研训一体化平台") || appList.get(position).getAppName().startsWith("海上名师坊")) {
                    ActivityUtils.startActivity(NoTitleWebViewActivity.getIntent(SearchActivity.this, appList.get(position).getAppUrl(), appList.get(position).getAppName()));
                } else {
                    ActivityUtils.startActivity(WebViewActivity.getIntent(SearchActivity.this, appList.get(position).getAppUrl(), appList.get(position).getAppName()));
                }
                // Each launch is tracked, with the app's name passed in both name arguments.
                TrackHelper.getInstance(SearchActivity.this).trackThirdPartApp("全局搜索", appList.get(position).getAppUrl(),
                        appList.get(position).getAppName(), appList.get(position).getAppName(), "");
            }
        });
        binding.rvResult.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter();
        binding.rvResult.setAdapter(searchResultAdapter);

        binding.etSearchKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageInfo.reset();
                    requestSearch();
                    return true;
                }
                return false;
            }
        });

        // The search icon and the search text button both start again from page 1, like the
        // keyboard action.
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageInfo.reset();
                requestSearch();
            }
        });
        binding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher's empty branch, which hides results and
                // brings back history.
                binding.etSearchKeyWord.setText("");
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageInfo.reset();
                requestSearch();
            }
        });
        // The field is focused and the keyboard opened so typing can start at once.
        binding.etSearchKeyWord.requestFocus();
        KeyboardUtils.showSoftInput(binding.etSearchKeyWord);
        // History terms flow left to right and wrap into new rows, starting at the left edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvHistory.setLayoutManager(flexboxLayoutManager);

        // Loaded before showHistory so its count checks see the stored terms. showHistory runs
        // here while searchKeywordAdapter is still null, which its null checks allow.
        searchKeywords = loadSearchKeywordsFromLocalStorage();
        showHistory();
        // The adapter gets the same list object, so in-place edits of searchKeywords appear after
        // a notify.
        searchKeywordAdapter = new SearchKeywordAdapter(searchKeywords);
        binding.rvHistory.setAdapter(searchKeywordAdapter);

        searchKeywordAdapter.setOnItemClickListener(new SearchKeywordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                binding.etSearchKeyWord.removeTextChangedListener(watcher);
                binding.etSearchKeyWord.setText(searchKeywords.get(position));
                pageInfo.reset();
                requestSearch();
                binding.etSearchKeyWord.addTextChangedListener(watcher);
                // With the watcher detached, its non-empty branch did not run, so the history
                // section is hidden here by hand.
                binding.viewLine.setVisibility(View.GONE);
                binding.tv1.setVisibility(View.GONE);
                binding.rvHistory.setVisibility(View.GONE);
                binding.ivHistoryMore.setVisibility(View.GONE);
                binding.ivHistoryDel.setVisibility(View.GONE);
                binding.groupDefault.setVisibility(View.GONE);
                binding.ivDel.setVisibility(View.VISIBLE);
                binding.etSearchKeyWord.setSelection(searchKeywords.get(position).length()); // 设置光标到末尾
                KeyboardUtils.hideSoftInput(SearchActivity.this);
            }
        });
        binding.ivHistoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows every stored term. showHistory collapses the list back to seven the next
                // time it runs with more than seven terms.
                searchKeywordAdapter.expandKeywords();
                binding.ivHistoryMore.setVisibility(View.GONE);
            }
        });
        binding.ivHistoryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteHistoryDialog();
            }
        });
        // Setting empty text with the watcher attached runs its empty branch, so showHistory runs
        // again now that the adapter exists.
        binding.etSearchKeyWord.setText("");
    }

    /**
     * Decides what sits under the search field when nothing is being searched. Visible hints or
     * results win and keep history hidden. Otherwise the term count picks the layout: more than
     * seven terms show history collapsed to seven plus the expand button; none shows the default
     * group; one to seven show history without the button. For example, 8 stored terms give 7
     * items and the expand button.
     */
    private void showHistory() {
        if (binding.rvHint.getVisibility() == View.VISIBLE) {
            binding.viewLine.setVisibility(View.GONE);
            binding.tv1.setVisibility(View.GONE);
            binding.rvHistory.setVisibility(View.GONE);
            binding.ivHistoryMore.setVisibility(View.GONE);
            binding.ivHistoryDel.setVisibility(View.GONE);
            return;
        }
        if (binding.rvResult.getVisibility() == View.VISIBLE) {
            binding.viewLine.setVisibility(View.GONE);
            binding.tv1.setVisibility(View.GONE);
            binding.rvHistory.setVisibility(View.GONE);
            binding.ivHistoryMore.setVisibility(View.GONE);
            binding.ivHistoryDel.setVisibility(View.GONE);
            return;
        }
        if (searchKeywords.size() > 7) {
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.tv1.setVisibility(View.VISIBLE);
            binding.rvHistory.setVisibility(View.VISIBLE);
            binding.ivHistoryMore.setVisibility(View.VISIBLE);
            binding.ivHistoryDel.setVisibility(View.VISIBLE);
            binding.groupDefault.setVisibility(View.GONE);
            // Null during the first call from initView, which runs before the adapter is built.
            if (searchKeywordAdapter != null) {
                searchKeywordAdapter.collapseKeywords();
                searchKeywordAdapter.notifyDataSetChanged();
            }
        } else if (searchKeywords.size() == 0) {
            binding.viewLine.setVisibility(View.GONE);
            binding.tv1.setVisibility(View.GONE);
            binding.rvHistory.setVisibility(View.GONE);
            binding.ivHistoryMore.setVisibility(View.GONE);
            binding.ivHistoryDel.setVisibility(View.GONE);
            binding.groupDefault.setVisibility(View.VISIBLE);
        } else {
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.tv1.setVisibility(View.VISIBLE);
            binding.rvHistory.setVisibility(View.VISIBLE);
            binding.ivHistoryMore.setVisibility(View.GONE);
            binding.ivHistoryDel.setVisibility(View.VISIBLE);
            binding.groupDefault.setVisibility(View.GONE);
            if (searchKeywordAdapter != null) {
                searchKeywordAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initLoadMore() {
        binding.swipeLayout.setEnabled(false);  //禁用下拉刷新
        // Pull-to-refresh is off, so further pages arrive only through this load-more listener.
        searchResultAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        searchResultAdapter.getLoadMoreModule().setAutoLoadMore(true);  //滑动到底部时自动加载更多
        searchResultAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);  //界面不满一页时，不触发加载更多
    }

    private void loadMore() {
        // pageInfo is left as is, so this asks for the page the last successful response advanced
        // to.
        requestSearch();
    }

    private void initData() {

    }

    /**
     * Searches for the field's current text at pageInfo.page. Callers starting a new search reset
     * the page first; load-more keeps it. The text is sent untrimmed, and an empty or
     * whitespace-only field is refused. Trimmed text is used for highlighting and
     * history.
     */
    private void requestSearch() {
        // History is hidden first, and this also happens when the empty-text check below refuses
        // the search.
        binding.viewLine.setVisibility(View.GONE);
        binding.tv1.setVisibility(View.GONE);
        binding.rvHistory.setVisibility(View.GONE);
        binding.ivHistoryMore.setVisibility(View.GONE);
        binding.ivHistoryDel.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        keyWord = binding.etSearchKeyWord.getText().toString();
        if(TextUtils.isEmpty(keyWord.trim())){
            ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                    .show("请先输入关键词才能进行查询！");
            return;
        }
        // A hint response hides the app grid, results and empty state, so any pending or running
        // lookup is dropped here before it can cover this search's results.
        handler.removeCallbacks(hintLookup);
        if (hintCall != null) {
            hintCall.cancel();
        }
        map.put("keyWord", keyWord);
        map.put("page", pageInfo.page);
        map.put("size", 20);
        // The stored token is sent with the request.
        apiService.getGlobalSearch(AbSharedUtil.getString(this, "token"), map).enqueue(new Callback<SearchResultEntity>() {
            @Override
            public void onResponse(Call<SearchResultEntity> call, Response<SearchResultEntity> response) {
                // Both the HTTP code and the body's own status must be 200. Anything else marks
                // the load-more attempt as failed.
                if (response.code() == 200) {
                    SearchResultEntity searchResultEntity = response.body();
                    if (searchResultEntity.getStatus().equals("200")) {
                        binding.rvHint.setVisibility(View.GONE);
                        if (KeyboardUtils.isSoftInputVisible(SearchActivity.this)) {
                            KeyboardUtils.hideSoftInput(SearchActivity.this);
                        }
                        if (searchResultEntity.getData() != null) {
                            // Each response replaces both lists. Four cases follow: apps and
                            // resources, apps only, resources only, and neither, which shows the
                            // empty state.
                            appList = searchResultEntity.getData().getAppInfos();
                            resourceList = searchResultEntity.getData().getAllResources().getList();
                            if (appList != null && appList.size() != 0) {
                                binding.rvApp.setVisibility(View.VISIBLE);
                                keyWord = binding.etSearchKeyWord.getText().toString().trim();
                                appAdapter.setKeyword(keyWord);
                                appAdapter.setList(appList);
                                if (resourceList != null && resourceList.size() != 0) {
                                    binding.rvApp.setVisibility(View.VISIBLE);
                                    binding.rvResult.setVisibility(View.VISIBLE);
                                    binding.rvHint.setVisibility(View.GONE);
                                    binding.groupEmpty.setVisibility(View.GONE);
                                    // Page 1 replaces the rows and sets the word to highlight;
                                    // later pages append.
                                    if (pageInfo.isFirstPage()) {
                                        keyWord = binding.etSearchKeyWord.getText().toString().trim();
                                        searchResultAdapter.setKeyWord(keyWord);
                                        searchResultAdapter.setList(resourceList);
                                    } else {
                                        searchResultAdapter.addData(resourceList);
                                    }
                                    // With no next page, load-more stops, a toast says there is no
                                    // more data, and the page is not advanced.
                                    if (!searchResultEntity.getData().getAllResources().isHasNextPage()) {
                                        searchResultAdapter.getLoadMoreModule().loadMoreEnd();
                                        ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                                .setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                                .show("没有更多数据了");
                                    } else {
                                        // More pages exist. The first page saves the term to
                                        // history, then the counter moves on. Example: page 1 with
                                        // more to come saves here and moves to page 2, so the
                                        // first-page save after the branches is skipped.
                                        searchResultAdapter.getLoadMoreModule().loadMoreComplete();
                                        if (pageInfo.isFirstPage()) {
                                            keyWord = binding.etSearchKeyWord.getText().toString().trim();
                                            saveSearchKeywordToLocal(keyWord);
                                        }
                                        pageInfo.nextPage();
                                    }
                                } else {
                                    // Apps only: results are hidden, load-more state is untouched,
                                    // and the page stays where it was.
                                    binding.rvApp.setVisibility(View.VISIBLE);
                                    binding.rvResult.setVisibility(View.GONE);
                                    binding.groupEmpty.setVisibility(View.GONE);
                                }

                            } else if (resourceList != null && resourceList.size() != 0) {
                                // Resources only: same paging as above, with the app grid hidden.
                                binding.rvApp.setVisibility(View.GONE);
                                binding.rvResult.setVisibility(View.VISIBLE);
                                binding.rvHint.setVisibility(View.GONE);
                                binding.groupEmpty.setVisibility(View.GONE);
                                if (pageInfo.isFirstPage()) {
                                    keyWord = binding.etSearchKeyWord.getText().toString().trim();
                                    searchResultAdapter.setKeyWord(keyWord);
                                    searchResultAdapter.setList(resourceList);
                                } else {
                                    searchResultAdapter.addData(resourceList);
                                }
                                if (!searchResultEntity.getData().getAllResources().isHasNextPage()) {
                                    searchResultAdapter.getLoadMoreModule().loadMoreEnd();
                                    ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                            .setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                            .show("没有更多数据了");
                                } else {
                                    searchResultAdapter.getLoadMoreModule().loadMoreComplete();
                                    if (pageInfo.isFirstPage()) {
                                        keyWord = binding.etSearchKeyWord.getText().toString().trim();
                                        saveSearchKeywordToLocal(keyWord);
                                    }
                                    pageInfo.nextPage();
                                }
                            } else {
                                // Neither list has items, so the empty state shows and history
                                // stays hidden.
                                binding.rvApp.setVisibility(View.GONE);
                                binding.rvResult.setVisibility(View.GONE);
                                binding.groupEmpty.setVisibility(View.VISIBLE);
                                binding.viewLine.setVisibility(View.GONE);
                                binding.tv1.setVisibility(View.GONE);
                                binding.rvHistory.setVisibility(View.GONE);
                                binding.ivHistoryMore.setVisibility(View.GONE);
                                binding.ivHistoryDel.setVisibility(View.GONE);
                            }
                        } else {
                            // No data object: the load-more attempt fails, and the server message
                            // is shown when there is one.
                            searchResultAdapter.getLoadMoreModule().loadMoreFail();
                            if (!TextUtils.isEmpty(searchResultEntity.getMessage())) {
                                ToastUtils.make().setTextColor(getResources().getColor(R.color.white))
                                        .setBgColor(getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER,0,0)
                                        .show(searchResultEntity.getMessage());
                            }
                        }
                        // Saves the term whenever the page was not advanced above. That covers a
                        // last or only first page, an apps-only or empty result, and a missing
                        // data object. A term already stored is moved to the front rather than
                        // duplicated.
                        if (pageInfo.isFirstPage()) {
                            keyWord = binding.etSearchKeyWord.getText().toString().trim();
                            saveSearchKeywordToLocal(keyWord);
                        }
                    } else {
                        searchResultAdapter.getLoadMoreModule().loadMoreFail();
                    }
                } else {
                    searchResultAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<SearchResultEntity> call, Throwable t) {
                LogUtils.e(t.getMessage());
                // Load-more is re-enabled before being marked failed, so the same page, which was
                // not advanced, can be retried.
                searchResultAdapter.getLoadMoreModule().setEnableLoadMore(true);
                searchResultAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Moves the term to the front, adding it if new, then writes the whole list as JSON to the
     * SearchKeywords preferences. Example: [a, b, c] with c saved becomes [c, a, b], and with d
     * saved becomes [d, a, b, c]. Matching is exact, and only the display is limited to seven, so
     * the stored list keeps every distinct term.
     */
    private void saveSearchKeywordToLocal(String keyword) {
        int existingIndex = searchKeywords.indexOf(keyword);
        if (existingIndex != -1) {
            // 如果关键词已存在，删除并将其添加到列表的开头
            searchKeywords.remove(existingIndex);
            searchKeywords.add(0, keyword);
        } else {
            // 如果关键词是新的，将其添加到列表的开头
            searchKeywords.add(0, keyword);
        }
        String json = new Gson().toJson(searchKeywords);
        SharedPreferences preferences = getSharedPreferences("SearchKeywords", MODE_PRIVATE);
        // apply writes in the background; the in-memory list is already up to date.
        preferences.edit().putString("keywords", json).apply();

        searchKeywordAdapter.notifyDataSetChanged(); // 通知适配器更新视图
    }

    /**
     * Clears the shared list in place so the adapter, which holds the same object, empties too,
     * then removes the stored key.
     */
    private void deleteSearchKeywordsFromLocal() {
        searchKeywords.clear();
        searchKeywordAdapter.notifyDataSetChanged();
        SharedPreferences preferences = getSharedPreferences("SearchKeywords", MODE_PRIVATE);
        preferences.edit().remove("keywords").apply();
    }

    /**
     * Reads the JSON written by saveSearchKeywordToLocal. A missing key yields an empty string and
     * a fresh empty list. It assigns searchKeywords as well as returning it.
     */
    private List<String> loadSearchKeywordsFromLocalStorage() {

        SharedPreferences preferences = getSharedPreferences("SearchKeywords", MODE_PRIVATE);
        String json = preferences.getString("keywords", "");

        if (!json.isEmpty()) {
            Gson gson = new Gson();
            return searchKeywords = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());

        } else {
            return searchKeywords = new ArrayList<>();
        }

    }

    /**
     * Fetches hints for the given text, returning before any request when the text is empty. The
     * call is kept in hintCall so a search can cancel it.
     */
    private void requestKeyWordHint(String search) {
        HashMap<String, Object> map = new HashMap<>();
        if(TextUtils.isEmpty(search)){
            return;
        }
        map.put("keyWord", search);
        hintCall = apiService.getKeyWordList(AbSharedUtil.getString(this, "token"), map);
        hintCall.enqueue(new Callback<SearchHintEntity>() {
            @Override
            public void onResponse(Call<SearchHintEntity> call, Response<SearchHintEntity> response) {
                // Any HTTP 200 hint response hides the app grid, results and empty state, even
                // when it carries no hints.
                if (response.code() == 200) {
                    binding.rvApp.setVisibility(View.GONE);
                    binding.rvResult.setVisibility(View.GONE);
                    binding.groupEmpty.setVisibility(View.GONE);
                    SearchHintEntity searchHintEntity = response.body();
                    if (searchHintEntity.getStatus().equals("200")) {
                        if (searchHintEntity.getData() != null) {
                            if (searchHintEntity.getData().getStrings() != null && searchHintEntity.getData().getStrings().size() > 0) {
                                // hintStrings must stay the list shown by hintAdapter, since the
                                // hint click reads from it by position.
                                hintStrings = searchHintEntity.getData().getStrings();
                                binding.rvHint.setVisibility(View.VISIBLE);
                                hintAdapter.setKeyWord(binding.etSearchKeyWord.getText().toString().trim());
                                hintAdapter.setList(hintStrings);
                                // With the hint list now visible, this hides the history section.
                                showHistory();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchHintEntity> call, Throwable t) {
                // Failures, including cancellation by requestSearch, are only logged.
                LogUtils.e(t.getMessage());
            }
        });
    }

    /**
     * A popup whose list uses the same hintAdapter as the inline hint list. Building its content
     * also stores the raw field text in keyWord.
     */
    class HintPopu extends BasePopupWindow {

        public HintPopu(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            View root = createPopupById(R.layout.popu_search_hint);
            RecyclerView recyclerView = root.findViewById(R.id.rv_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
            keyWord = binding.etSearchKeyWord.getText().toString();
            recyclerView.setAdapter(hintAdapter);
            return root;
        }
    }

    /**
     * Shows history terms as text items and starts collapsed, showing at most the first seven. It
     * reads the list it was given without copying, so callers change that list and then notify. A
     * click reports the adapter position to the listener, which looks the term up in the same
     * list.
     */
    public static class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.ViewHolder> {

        private List<String> keywords;
        private boolean isCollapsed = true;
        private OnItemClickListener onItemClickListener;

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        public SearchKeywordAdapter(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void collapseKeywords() {
            isCollapsed = true;
            notifyDataSetChanged();
        }

        public void expandKeywords() {
            isCollapsed = false;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Example: with 10 terms, collapsed shows 7 and expanded shows 10; with 3 terms, both
            // show 3.
            return isCollapsed ? Math.min(keywords.size(), 7) : keywords.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_text, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SearchKeywordAdapter.ViewHolder holder, int position) {
            String keyword = keywords.get(position);
            holder.keywordTextView.setText(keyword);

            // The listener is optional, and clicks do nothing until one is set.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView keywordTextView;
            public ConstraintLayout root;

            public ViewHolder(View itemView) {
                super(itemView);
                keywordTextView = itemView.findViewById(R.id.tv_content);
                root = itemView.findViewById(R.id.clyt_root);
            }


        }

    }

    /**
     * Asks before clearing history. Confirm clears the list and the stored key, then showHistory
     * shows the default group unless hints or results are visible. Cancel only closes the dialog.
     */
    private void showDeleteHistoryDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_history, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(dialogView)
                .create();
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confrim);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSearchKeywordsFromLocal();
                showHistory();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
