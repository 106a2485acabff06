/*
 * Shares a local file into a WeChat chat through the WeChat Open SDK. appId and api are
 * process-wide statics, and api must already be assigned when shareWechatFriend runs. That method
 * builds a WXFileObject, wraps it in a message titled with the file name, and sends it to the
 * chat-with-friend scene.
 */
package com.lanrelio.microschool.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * 微信分享
 */
public class WxUtils {

    // 微信开放平台的 AppID
    public static String appId = "YOUR_WECHAT_APP_ID";
    // SmartApplication 注册后赋值
    public static IWXAPI api;

    /**
     * 把文件发送给微信好友
     */
    public static void shareWechatFriend(Context context, File file) {
        WXFileObject fileObject = new WXFileObject();
        // 微信 7.0.13 起在 Android 7.0 及以上只能通过 FileProvider 读取文件
        if (api.getWXAppSupportAPI() >= 654314752 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider the app declares, and the file must lie
            // under one of its configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The WeChat package can read the content URI only through this explicit read grant.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileObject.filePath = uri.toString();
        } else {
            fileObject.filePath = file.getAbsolutePath();
        }
        WXMediaMessage msg = new WXMediaMessage(fileObject);
        msg.title = file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp makes the transaction tag differ between calls.
        req.transaction = "file" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
