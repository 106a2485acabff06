/*
 * Builds analytics events and uploads them in the background without ever throwing to the caller.
 * The first getInstance call creates one shared instance holding the application context and an
 * ApiService. Each track helper creates a CurrentAttribute from that context, a module and page,
 * and a behaviour label, and sets fields for that kind of event. doTrack turns the attribute into
 * a Base64 string, and uploadTrack posts it as form parameters with an asynchronous Retrofit call.
 * Failures at any stage are only logged.
 */
package com.lanrelio.microschool.utils;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.entity.CurrentAttribute;
import com.lanrelio.microschool.http.ApiService;
import com.lanrelio.microschool.http.BaseApiUrl;
import com.lanrelio.microschool.http.ServiceGenerator;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：数据埋点工具类
 */

public class TrackHelper {

    private static final String TAG = "TrackHelper";

    /**
     * volatile makes double-checked locking in getInstance safe, so no thread can see a partly
     * constructed instance.
     */
    private static volatile TrackHelper trackHelper;
    private Context mContext;

    private ApiService apiService;

    private TrackHelper() {
    }

    private TrackHelper(Context mContext) {
        // Only the application context is kept, so the long-lived singleton does not keep a
        // passed-in Activity alive.
        this.mContext = mContext.getApplicationContext();
        // If setEndpoint yields null, requireNonNull throws here, getInstance propagates it, and
        // trackHelper stays null, so the next call tries again.
        apiService = Objects.requireNonNull(ServiceGenerator.generate(mContext.getApplicationContext())
                .setEndpoint(BaseApiUrl.class))
                .getApiService(ApiService.class);
    }


    /**
     * The context is used only on the call that creates the instance; later calls ignore it and
     * return the existing object.
     */
    public static TrackHelper getInstance(Context context) {
        if (trackHelper == null) {
            synchronized (TrackHelper.class) {
                // This second check under the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (trackHelper == null) {
                    trackHelper = new TrackHelper(context);
                }
            }
        }
        return trackHelper;
    }

    /**
     * enqueue returns at once and the outcome arrives later in the callback. The surrounding catch
     * covers only errors raised while building or enqueuing the request; network errors go to
     * onFailure.
     */
    public void uploadTrack(String base64EncodedStr) {
        try {
            HashMap<String, String> textParams = new HashMap<>();
            textParams.put("token", "YOUR_TRACK_TOKEN");
            textParams.put("data", base64EncodedStr);

            String url = "https://tracking.example/wlog-collector/track";
            apiService.uploadTrack(url, textParams).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Non-2xx responses fall through without any log, so a rejected upload leaves
                    // no trace.
                    if (response.isSuccessful()) {
                        Log.d(TAG, response.toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    LogUtils.e(t.getMessage());
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    public void doTrack(CurrentAttribute attribute) {
        try {
            // Any exception here, including a null attribute, is swallowed with a fixed message
            // and nothing is uploaded.
            String base64EncodedStr = attribute.getBase64StrFromObject();
            uploadTrack(base64EncodedStr);
        } catch (Exception e) {
            Log.d(TAG, "doTrack Exception");
        }
    }


    /**
     * behaviorIssue is passed through as given, whereas the specialised helpers below pass a fixed
     * label.
     */
    public void track(String currentModule, String pageName, String behaviorIssue) {
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, currentModule, pageName, behaviorIssue);
        doTrack(currentAttribute);
    }


    public void track(String pageName, String behaviorIssue) {
        // The module is passed as an empty string, so this is track("", pageName, behaviorIssue).
        track("", pageName, behaviorIssue);
    }


    /**
     * 功能：第三方应用埋点
     *
     * @param currentModule
     * @param targetUrl
     * @param targetName
     * @param systemName
     * @param systemType
     */
    public void trackThirdPartApp(String currentModule, String targetUrl, String targetName, String systemName, String systemType) {
        // The caller's currentModule goes into the constructor's page position and the module is
        // empty, the same layout every helper below uses.
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", currentModule, "第三方系统访问");
        currentAttribute.setTargetUrl(targetUrl);
        currentAttribute.setTargetName(targetName);
        currentAttribute.setSystemName(systemName);
        currentAttribute.setSystemType(systemType);
        doTrack(currentAttribute);
    }
    /**
     * Records a video-play event; the five video fields are set before doTrack so they are part of
     * the encoded payload.
     */
    public void trackVideo(String currentModule, String videoId, String videoName, String videoType, String videoGrade, String videoSubject) {
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", currentModule, "视频播放");
        currentAttribute.setVideoId(videoId);
        currentAttribute.setVideoName(videoName);
        currentAttribute.setVideoType(videoType);
        currentAttribute.setVideoGrade(videoGrade);
        currentAttribute.setVideoSubject(videoSubject);
        doTrack(currentAttribute);
    }

    /**
     * 功能：用户登录埋点
     *
     * @param currentModule
     * @param loginType
     */
    public void trackLogin(String currentModule, String loginType) {
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", currentModule, "用户登录");
        currentAttribute.setLoginType(loginType);
        doTrack(currentAttribute);
    }

    /**
     * 功能：学习系统使用情况埋点，外部传入路径进行埋点，如“课表”
     *
     * @param currentModule
     * @param viewType
     */
    public void trackTabbarStudy(String currentModule, String viewType) {
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", currentModule, "学习使用情况");
        currentAttribute.setViewType(viewType);
        doTrack(currentAttribute);
    }

    /**
     * 功能：收藏埋点
     *
     * @param currentModule
     * @param collectType
     */
    public void trackCollection(String currentModule, String collectType) {
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", currentModule, "收藏");
        currentAttribute.setCollectType(collectType);
        doTrack(currentAttribute);
    }

    /**
     * 功能：分享埋点
     *
     * @param pageName
     * @param shareType
     * @param shareChannel
     */
    public void trackShare(String pageName, String shareType, String shareChannel) {
        // pageName takes the same page position that currentModule takes in the other helpers.
        CurrentAttribute currentAttribute = new CurrentAttribute(mContext, "", pageName, "分享");
        currentAttribute.setShareType(shareType);
        currentAttribute.setShareChannel(shareChannel);
        doTrack(currentAttribute);
    }

}
