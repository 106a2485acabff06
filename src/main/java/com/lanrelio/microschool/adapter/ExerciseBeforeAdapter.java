/*
 * Lists the after-class exercise files of a resource detail, with the same row layout as the
 * before-class list. A share icon appears only when WeChat is installed. Tapping it requests
 * storage write access, downloads the file into the external downloads directory through
 * DownloadUtil, and shares the result to a WeChat friend through WxUtils. Loading is shown and
 * dismissed on the host BaseActivity's UI thread. Failed downloads and denied permissions end in
 * centered toasts.
 */
package com.lanrelio.microschool.adapter;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.entity.ResourceDetailEntity;
import com.lanrelio.microschool.interfae.DownloadListener;
import com.lanrelio.microschool.utils.DownloadUtil;
import com.lanrelio.microschool.utils.WxUtils;
import com.lanrelio.microschool.wxapi.WXEntryActivity;

import java.io.File;
import java.util.List;

public class ExerciseBeforeAdapter extends BaseQuickAdapter<ResourceDetailEntity.DataBean.AfterResourceBean, BaseViewHolder> {
    /**
     * Overwritten at the start of each convert before use, so it only holds the title of the row
     * currently being bound.
     */
    private String showName;
    /**
     * Host activity for the loading indicator and for posting callback work to the main thread.
     */
    private BaseActivity baseActivity;

    public ExerciseBeforeAdapter(BaseActivity baseActivity) {
        super(R.layout.item_exercise);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ResourceDetailEntity.DataBean.AfterResourceBean frontAndRearClassBean) {
        // The shown name is "课后练习" plus the original extension. For example, "ex.docx" shows
        // "课后练习.docx"; a name without a dot follows "课后练习" whole. An empty name shows nothing.
        String name = frontAndRearClassBean.getName();
        if (!TextUtils.isEmpty(name)) {
            showName = "课后练习" + name.substring(Math.max(name.lastIndexOf("."), 0), name.length());
        } else {
            showName = "";
        }
        holder.setText(R.id.tv_name, showName);
        RelativeLayout relativeLayout = holder.getView(R.id.rlyt_list);
        // getDataUrl must not be null, because substring is called on it directly while binding.
        String dataUrl = frontAndRearClassBean.getDataUrl();
        String suffix = dataUrl.substring(dataUrl.lastIndexOf(".") + 1);
        ImageView iv_share = holder.getView(R.id.iv_share);
        // Evaluated on every bind so a recycled row never keeps another row's share visibility.
        if (WXEntryActivity.isWeChatAppInstalled(iv_share.getContext())) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }

        // The listener captures this row's bean and views, so a tap shares that row's own file.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                XXPermissions.with(relativeLayout.getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Nothing happens unless every requested permission was granted.
                                if (all) {
                                    //下载目录中的保存路径
                                    String
                                            path = PathUtils.getExternalDownloadsPath() + "/" + new File(frontAndRearClassBean.getName()).getName();
                                    // Loading changes are wrapped in runOnUiThread, so they reach
                                    // the main thread whichever thread the download reports on.
                                    DownloadUtil.download(frontAndRearClassBean.getDataUrl(), path, new DownloadListener() {
                                        @Override
                                        public void onStart() {
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.showLoading();

                                                }
                                            });

                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onFinish(String path) {
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                }
                                            });
                                           // The share starts right after the dismiss is posted,
                                           // without waiting for the loading indicator to close.
                                           WxUtils.shareWechatFriend(iv_share.getContext(),new File(path));
                                        }

                                        @Override
                                        public void onFail(String errorInfo) {
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                    // A failed download clears the indicator first, so
                                                    // the share icon can be tapped again to retry.
                                                    ToastUtils.make().setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white)).setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER, 0, 0).show("下载失败");
                                                }
                                            });
                                        }


                                    });

                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent block leads to the settings screen; a normal
                                // denial shows a toast, and the next tap asks again.
                                if (never) {
                                    ToastUtils.make().setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white)).setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER, 0, 0).show("被永久拒绝授权，请手动授予文件读写权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(relativeLayout.getContext(), permissions);
                                } else {
                                    ToastUtils.make().setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white)).setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER, 0, 0).show("获取权限失败");
                                }
                            }
                        });
            }
        });


    }
}
