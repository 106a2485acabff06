/*
 * Lists a course's learning resources, each row showing the part of the name after its last hyphen
 * and a share icon. The icon is visible only when WeChat is installed. Tapping it requests storage
 * permission, then downloads the resource into the external Downloads folder under its name. The
 * file path is accepted only if it resolves inside that folder. The hosting BaseActivity shows a
 * loading dialog during the download; on finish the file is shared to a WeChat friend, and on
 * failure a centered toast is shown.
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
import com.lanrelio.microschool.entity.ClassicCourseDetailEntity;
import com.lanrelio.microschool.interfae.DownloadListener;
import com.lanrelio.microschool.utils.DownloadUtil;
import com.lanrelio.microschool.utils.WxUtils;
import com.lanrelio.microschool.wxapi.WXEntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ClassResourceAdapter extends BaseQuickAdapter<ClassicCourseDetailEntity.DataBean.ResourceLearningsBean, BaseViewHolder> {

    /**
     * Recomputed at the start of every convert call, so it only holds the name of the row being
     * bound at that moment.
     */
    private String showName;
    /**
     * Supplies showLoading/dismissLoading and runOnUiThread to the download callbacks, which are
     * not assumed to run on the main thread.
     */
    private BaseActivity baseActivity;
    public ClassResourceAdapter(BaseActivity baseActivity) {
        super(R.layout.item_classic_resource);
        this.baseActivity=baseActivity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassicCourseDetailEntity.DataBean.ResourceLearningsBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            // Example: "Unit1-Lesson2" has its last hyphen at index 5, so substring(6) gives
            // "Lesson2". With no hyphen, lastIndexOf returns -1, the start becomes 0 and the whole
            // name is shown.
            showName = item.getName().substring(item.getName().lastIndexOf("-") + 1);
        } else {
            showName = "";
        }

        helper.setText(R.id.tv_name, showName);
        RelativeLayout  relativeLayout=helper.getView(R.id.rlyt_list);
        // substring is called on getDataUrl() directly, so every item needs a non-null data URL.
        // Example: "files/a.mp4" gives "mp4"; a URL with no dot yields the whole string.
        String suffix =item.getDataUrl().substring(item.getDataUrl().lastIndexOf(".")+1);

        ImageView iv_share = helper.getView(R.id.iv_share);
        // Visibility is set both ways on every bind because rows are recycled and may have been
        // hidden for a previous item.
        if (WXEntryActivity.isWeChatAppInstalled(iv_share.getContext())) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a click always acts on the item this row
        // currently shows.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                XXPermissions.with(relativeLayout.getContext())
                        // 申请读写内存卡内容的权限
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {


                                // When all is false only part of the request was granted; the
                                // click then does nothing.
                                if (all) {

                                    String downloadsPath = PathUtils.getExternalDownloadsPath();
                                    String filepath = downloadsPath+"/"+item.getName();
                                    // Example: a name such as "../x" resolves to the parent of
                                    // Downloads, so the check fails and the tap ends silently with
                                    // no download.
                                    if (!isInsideFolder(new File(downloadsPath + "/"), new File(filepath))) {
                                        return;
                                    }

                                    // Every callback that touches the dialog or a toast posts its
                                    // work through runOnUiThread, so those calls run on the main
                                    // thread whichever thread reports the download.
                                    DownloadUtil.download(item.getDataUrl(), filepath, new DownloadListener() {
                                        @Override
                                        public void onStart() {
                                            //开始显示loading弹框
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.showLoading();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(int currentLength) {
                                        }

                                        @Override
                                        public void onFinish(String path) {
                                            //取消loading弹框 并且分享
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                }
                                            });
                                           // Shares the file at the path reported by the download,
                                           // which is not necessarily the requested filepath
                                           // string.
                                           WxUtils.shareWechatFriend(iv_share.getContext(),new File(path));
                                        }

                                        @Override
                                        public void onFail(String errorInfo) {
                                            //取消loading弹框 并且提示失败
                                            baseActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    baseActivity.dismissLoading();
                                                    ToastUtils.make()
                                                            .setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white))
                                                            .setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg))
                                                            .setGravity(Gravity.CENTER, 0, 0)
                                                            .show("下载失败");
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                                // never is true when the permission is permanently denied. In that
                                // case the app's permission settings page is opened with the
                                // denied list so the user can grant it by hand.
                                if (never) {
                                    ToastUtils.make()
                                            .setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white))
                                            .setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg))
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show("被永久拒绝授权，请手动授予文件读写权限");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(relativeLayout.getContext(), permissions);
                                } else {
                                    ToastUtils.make()
                                            .setTextColor(relativeLayout.getContext().getResources().getColor(R.color.white))
                                            .setBgColor(relativeLayout.getContext().getResources().getColor(R.color.toast_bg))
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show("获取权限失败");
                                }
                            }
                        });

            }
        });

    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. A separator is
     * appended, so a base of "/d/Download" does not accept "/d/Download2/x". Any IOException while
     * resolving counts as outside the folder and returns false.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
