/*
 * Receives results from WeChat login and share requests. onCreate passes the launching intent to
 * the shared API from SmartApplication, which calls back onReq or onResp. onResp closes the
 * activity on any non-success code. On success it then acts by request type: a login shows the
 * loading dialog and leaves the activity open, while a share closes it. Two helpers check whether
 * WeChat is installed and whether its supported API level reaches a fixed minimum.
 */
package com.lanrelio.microschool.wxapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.base.SmartApplication;

import java.util.List;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private boolean isFinishGetUserInfo = false;
    private boolean isFinishGetIdentity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IWXAPI 是第三方app和微信通信的openapi接口
        SmartApplication.getApi().handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LogUtils.i("openid = " + req.openId);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Every non-OK code calls finish(), while ERR_OK does nothing here. For example, a
        // cancelled login finishes in this switch, and the type switch below then skips its branch
        // because errCode is not ERR_OK.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }

        // 判断用户是登录还是分享
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:// 登录回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // After a successful login this method neither finishes the activity nor
                    // dismisses the dialog.
                    loadingDailog.show();
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:// 分享回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public static boolean isWeChatAppInstalled(Context context) {
        // The SDK check comes first. If it reports false, the installed packages are scanned for
        // the WeChat package name, ignoring case.
        if (SmartApplication.getApi().isWXAppInstalled()) {
            return true;
        }

        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean checkVersionValid(Context context) {
        // True only when the reported supported API value is at least this fixed threshold.
        if (SmartApplication.getApi().getWXAppSupportAPI() >= 654314752) {
            return true;
        }
        return false;
    }
}
