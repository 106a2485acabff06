/*
 * Builds one tracking record and turns it into a compact string. The constructor fills the user id
 * from stored settings along with the three required values, and setters fill any of the fourteen
 * optional fields. getBase64StrFromObject then serializes every field with Gson and Base64-encodes
 * the UTF-8 bytes. Set all needed fields before that call, because it reads the current state each
 * time.
 */
package com.lanrelio.microschool.entity;

import android.content.Context;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.lanrelio.microschool.utils.AbSharedUtil;

import java.nio.charset.StandardCharsets;

/**
 * 埋点数据
 */
public class CurrentAttribute extends BaseEntity {

    private String userId;
    private String currentModule;
    private String pageName;
    private String behaviorIssue;
    private String targetUrl;
    private String targetName;
    private String systemName;
    private String systemType;
    private String videoId;
    private String videoName;
    private String videoType;
    private String videoGrade;
    private String videoSubject;
    private String loginType;
    private String viewType;
    private String collectType;
    private String shareType;
    private String shareChannel;

    /**
     * Reads the user id stored under the key "uid" through AbSharedUtil.getString. The module,
     * page and behavior values have no setters, so they are fixed after construction.
     */
    public CurrentAttribute(Context context, String currentModule, String pageName, String behaviorIssue) {
        this.userId = AbSharedUtil.getString(context, "uid");
        this.currentModule = currentModule;
        this.pageName = pageName;
        this.behaviorIssue = behaviorIssue;
    }

    /**
     * 全部字段转为JSON后做Base64编码
     */
    public String getBase64StrFromObject() {
        // Gson names each JSON key after a field, so renaming a field changes the output.
        // serializeNulls keeps unset fields as null entries instead of dropping them. For example,
        // with only the constructor values set, the fourteen optional keys still appear, each with
        // null.
        String json = new GsonBuilder().serializeNulls().create().toJson(this);
        // NO_WRAP keeps the encoded text on one line with no line breaks, so it can be sent as a
        // single value.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoGrade(String videoGrade) {
        this.videoGrade = videoGrade;
    }

    public void setVideoSubject(String videoSubject) {
        this.videoSubject = videoSubject;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
}
