/*
 * Popup with two icons that share the same web page link, title and description through the WeChat
 * SDK, either to a chat or to Moments. Both click handlers go through share, which builds the
 * webpage message, sends it through the shared WxUtils.api, records a share event with
 * TrackHelper, and closes the popup.
 */
package com.lanrelio.microschool.popu;

import android.content.Context;
import android.view.View;

import com.lanrelio.microschool.R;
import com.lanrelio.microschool.contants.UploadTrackContants;
import com.lanrelio.microschool.databinding.PopuShareWechatBinding;
import com.lanrelio.microschool.utils.TrackHelper;
import com.lanrelio.microschool.utils.WxUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享网页到微信好友或朋友圈
 */
public class ShareWechatPopu extends BasePopupWindow {

    /**
     * Link, title and description are fixed at construction and reused for either channel.
     */
    private final String url;
    private final String title;
    private final String description;
    // 分享类型，用于埋点，如"日程"
    private String type = "";

    public ShareWechatPopu(Context context, String url, String title, String description) {
        super(context);
        this.url = url;
        this.title = title;
        this.description = description;
    }

    /**
     * Optional; if it is not called before a channel is tapped, the event is recorded with an
     * empty type.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popu_share_wechat);
        PopuShareWechatBinding binding = PopuShareWechatBinding.bind(view);
        binding.ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WXSceneSession sends to a single chat; the channel constant labels the tracked
                // event.
                share(v.getContext(), SendMessageToWX.Req.WXSceneSession, UploadTrackContants.FEATURES_SHARE_CHANNEL_CHAT);
            }
        });
        binding.ivMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WXSceneTimeline posts to Moments.
                share(v.getContext(), SendMessageToWX.Req.WXSceneTimeline, UploadTrackContants.FEATURES_SHARE_CHANNEL_MOMENTS);
            }
        });
        return view;
    }

    private void share(Context context, int scene, String shareChannel) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction tag differ between taps.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // WxUtils.api must already be set up when a channel is tapped.
        WxUtils.api.sendReq(req);
        // The event carries the title, the type and the channel, and is sent on every tap.
        TrackHelper.getInstance(context).trackShare(title, type, shareChannel);
        dismiss();
    }
}
