/*
 * Gives fragments shared state and helpers. On attach it keeps the host activity and builds a
 * loading dialog. On view creation it sets up an image loader, a JSON parser and an API client,
 * and reads the token, language and login flags from preferences. The flags and token are re-read
 * on each resume so they follow changes made elsewhere. getContext falls back to the application
 * while the fragment is detached, so these preference reads get that context instead of null.
 */
package com.lanrelio.microschool.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.LanguageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.HomePageActivity;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.http.BaseApiUrl;
import com.lanrelio.microschool.http.ServiceGenerator;
import com.lanrelio.microschool.utils.AbSharedUtil;
import com.lanrelio.microschool.utils.LanguageUtil;

import java.util.Locale;
import java.util.Objects;

public abstract class BaseFragment extends Fragment {
    protected boolean isChinese = true;
    protected LoadingDailog loadingDailog;
    //是否可见，默认false
    protected boolean isVisible;
    protected RequestManager requestManager;
    //是否已经登录，默认false
    protected boolean isLogin = false;
    protected ApiService apiService;
    protected String token;
    protected Gson gson;
    private Activity activity;
    private HomePageActivity homePageActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // homePageActivity is set only when the host is a HomePageActivity; otherwise it stays
        // null.
        activity = getActivity();
        if (getActivity() instanceof HomePageActivity) {
            homePageActivity = (HomePageActivity) getActivity();
        }
        loadingDailog = new LoadingDailog.Builder(getActivity())
                .setMessage(getText(R.string.loading).toString())
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are rebuilt on every view creation, so a recreated view gets a fresh Glide
        // manager, parser and client.
        requestManager =Glide.with(this);
        gson = new Gson();
        // Unlike BaseActivity, this client targets the BaseApiUrl endpoint.
        apiService = Objects.requireNonNull(ServiceGenerator.generate(
                getContext().getApplicationContext())
                .setEndpoint(BaseApiUrl.class)).getApiService(ApiService.class);
        token = AbSharedUtil.getString(getContext(), "token");
        isChinese = LanguageUtil.isChinese(getContext());
        isLogin = AbSharedUtil.getBoolean(getContext(), "is_login",false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(requestManager!=null&&!requestManager.isPaused()) {
            requestManager.pauseRequests();
        }
        // Drops the cached activity; getContext reassigns it on its next call.
        activity = null;
    }

    @Override
    public Context getContext() {
        // Assigns the field and the local together, refreshing the cached activity on each call;
        // when detached, the application instance is returned instead of null.
        Context context = activity = getActivity();
        if (context == null) {
            context = SmartApplication.getInstance();
        }
        return context;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChinese = LanguageUtil.isChinese(getContext());
        isLogin = AbSharedUtil.getBoolean(getContext(), "is_login",false);
        token = AbSharedUtil.getString(getContext(), "token");
    }

    /**
     * 判断用户设置的语言
     */
    private void judgeLanguage() {
        String language = AbSharedUtil.getString(getContext(), "language");
        if ("zh".equalsIgnoreCase(language)) {
            isChinese = true;
        } else if ("en".equalsIgnoreCase(language)) {
            isChinese = false;
        } else {
            Locale systemLanguage = LanguageUtils.getSystemLanguage();
            isChinese = Locale.CHINESE.equals(systemLanguage) || Locale.SIMPLIFIED_CHINESE.equals(systemLanguage) || Locale.TRADITIONAL_CHINESE.equals(systemLanguage);
        }
    }

    private String getValueByName(String url, String name) {
        String value = "";
        url = url.substring(url.indexOf("//")+2);
        String[] urlArray = url.split("&");
        for (String s : urlArray) {
            if (s.contains(name)) {
                value = s.replace(name + "=", "");
                break;
            }
        }
        return value;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Needs an attached activity, since getActivity is used without a null check. It hides the
     * keyboard only when some view holds focus and has a window token.
     */
    public void hideKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void showLoading() {
        // The guards let these be called before onAttach, or repeatedly, without error: show only
        // when hidden, dismiss only when showing.
        if (loadingDailog != null && !loadingDailog.isShowing()) {
            loadingDailog.show();
        }
    }

    protected void dismissLoading() {
        if (loadingDailog != null && loadingDailog.isShowing()) {
            loadingDailog.dismiss();
        }
    }
}
