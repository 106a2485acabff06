/*
 * Lists the before-class resource files of a resource detail, each with a titled row and a share
 * icon. The icon shows only when WeChat is installed. Tapping it requests storage write access
 * through XXPermissions. Once access is fully granted, DownloadUtil saves the file into the
 * external downloads directory, and the finished file opens in PdfViewActivity. The host
 * BaseActivity passed to the constructor supplies the loading indicator and the main thread that
 * the download callbacks post to, while denials and failures end in centered toasts.
 */
package com.lanrelio.microschool.adapter;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanrelio.microschool.R;
import com.lanrelio.microschool.activity.PdfViewActivity;
import com.lanrelio.microschool.base.BaseActivity;
import com.lanrelio.microschool.entity.ResourceDetailEntity;
import com.lanrelio.microschool.interfae.DownloadListener;
import com.lanrelio.microschool.utils.DownloadUtil;
import com.lanrelio.microschool.wxapi.WXEntryActivity;

import java.io.File;
import java.util.List;

public class ExerciseAdapter extends BaseQuickAdapter<ResourceDetailEntity.DataBean.BeforeResourceBean, BaseViewHolder> {

    /**
     * Recomputed at the start of every convert before it is read, so it only ever holds the title
     * of the row being bound.
     */
    private String showName;
    /**
     * Host activity, used by the download callbacks to show and dismiss loading on its UI thread.
     */
    private BaseActivity baseActivity;

    public ExerciseAdapter(BaseActivity baseActivity) {
        super(R.layout.item_exercise);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ResourceDetailEntity.DataBean.BeforeResourceBean frontAndRearClassBean) {
        // The shown name is the fixed prefix plus the original extension, dot included. For
        // example, "unit1.pdf" shows "学习任务单.pdf"; a name without a dot follows the prefix whole.
        // An empty name shows nothing.
        String name = frontAndRearClassBean.getName();
        if (!TextUtils.isEmpty(name)) {
            showName = "学习任务单" + name.substring(Math.max(name.lastIndexOf("."), 0), name.length());
        } else {
            showName = "";
        }
        holder.setText(R.id.tv_name, showName);

        RelativeLayout relativeLayout = holder.getView(R.id.rlyt_list);
        // getDataUrl must return non-null here, because substring is called on it directly during
        // binding.
        String dataUrl = frontAndRearClassBean.getDataUrl();
        String suffix = dataUrl.substring(dataUrl.lastIndexOf(".") + 1);
        ImageView ivShare = holder.getView(R.id.iv_share);
        // Checked on every bind, since recycled rows must not keep an earlier visibility.
        if (WXEntryActivity.isWeChatAppInstalled(ivShare.getContext())) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }

        // The listener captures this row's bean and views, so each tap downloads the file of the
        // row that was tapped.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                XXPermissions.with(relativeLayout.getContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The download starts only when every requested permission was
                                // granted; when `all` is false, nothing happens.
                                if (all) {
                                    //下载目录中的保存路径
                                    String
                                            path = PathUtils.getExternalDownloadsPath() + "/" + new File(frontAndRearClassBean.getName()).getName();
                                    // UI changes in these callbacks go through runOnUiThread, so
                                    // the indicator is touched on the main thread whichever thread
                                    // DownloadUtil calls back on.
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
                                        public void onFinish(String savedPath) {
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                }
                                            });
                                            // Opens the locally computed path, not the savedPath
                                            // argument, with an empty string as the last argument.
                                            // The activity is started right after the dismiss is
                                            // posted, without waiting for it.
                                            ActivityUtils.startActivity(PdfViewActivity.getIntent(relativeLayout.getContext(),path,""));
                                        }

                                        @Override
                                        public void onFail(String errorInfo) {
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                    // A failed download clears the loading indicator
                                                    // before the toast, so the row can be tapped again.
                                                    ToastUtils.make().setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white)).setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg)).setGravity(Gravity.CENTER, 0, 0).show("下载失败");
                                                }
                                            });
                                        }


                                    });

                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // `never` means the user blocked the request permanently; any
                                // other denial only shows a failure toast, and a later tap asks
                                // again.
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
