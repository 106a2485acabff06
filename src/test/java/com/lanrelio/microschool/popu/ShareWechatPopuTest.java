package com.lanrelio.microschool.popu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.WebViewActivity;
import com.lanrelio.microschool.testing.Loop;
import com.lanrelio.microschool.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class ShareWechatPopuTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sharingAPageToAWeChatFriendGoesToTheWeChatSdkAndIsTracked() {
        TestServer.load("{}");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.getIntent(app, "https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agenda?id=1", "")).setup().get();
        DWebView webView = activity.findViewById(R.id.webview);
        webView.call("SHEDU_SPACE.shareAction", "{\"data\":{\"url\":\"https://www.sh.smartedu.cn/wisdom-edu-app-mobile/Agenda?id=1\","
                + "\"title\":\"家长会\",\"desText\":\"期末家长会\"},\"_dscbstub\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();

        popup.findViewById(R.id.iv_wechat).performClick();

        assertFalse(popup.isShowing());
        // the WeChat here is no signed WeChat app, so the SDK refuses to hand the message over
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        JsonObject[] share = new JsonObject[1];
        Loop.until(() -> {
            for (JsonElement track : TestServer.tracks()) {
                if (track.getAsJsonObject().get("behaviorIssue").getAsString().equals("分享")) {
                    share[0] = track.getAsJsonObject();
                }
            }
            return share[0] != null;
        });
        assertEquals("家长会", share[0].get("pageName").getAsString());
        assertEquals("微信好友", share[0].get("shareChannel").getAsString());
    }
}
