/*
 * Each response code is packed into the extras of a new WXEntryActivity, built and set up so that
 * onCreate sees that intent, and the activity must be finishing afterwards.
 */
package com.lanrelio.microschool.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareDoneCancelledOrDeniedClosesTheEntry() {
        // A fresh activity is built per code, so a finish in one case cannot satisfy the next.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            resp.transaction = "webpage1";

            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();

            assertTrue("errCode " + errCode, activity.isFinishing());
        }
    }

    /** The Intent WeChat's SDK channel delivers to the app's wxapi.WXEntryActivity with an answer. */
    private Intent fromWeChat(BaseResp resp) {
        Bundle answer = new Bundle();
        // toBundle writes the response fields into the bundle, which then become the intent's
        // extras.
        resp.toBundle(answer);
        return new Intent(app, WXEntryActivity.class).putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(null, Build.SDK_INT, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
    }
}
