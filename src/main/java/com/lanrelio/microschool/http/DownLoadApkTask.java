/*
 * Downloads one file from the URL passed to execute into the app's external Downloads directory as
 * update.apk, then opens it with the system package installer. The work is split across AsyncTask
 * phases. onPreExecute shows a non-cancelable horizontal progress dialog on the UI thread,
 * doInBackground streams the response and publishes percentages, and onProgressUpdate moves the
 * bar. onPostExecute dismisses the dialog and either shows a failure toast or launches the
 * installer. A null result stands for every failure.
 */
package com.lanrelio.microschool.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，显示进度，完成后交给系统安装
 */
public class DownLoadApkTask extends AsyncTask<String, Integer, File> {

    /**
     * Used for the dialog, the storage directory, the FileProvider authority and startActivity.
     */
    private final Context context;
    private ProgressDialog progressDialog;

    public DownLoadApkTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本…");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first URL given to execute is used.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 counts as failure, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length; progress is then never published and the
            // bar stays at 0.
            long total = connection.getContentLength();
            // Fixed name, so each download overwrites the previous file.
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long sum = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    // sum * 100 is computed in long before dividing, so large files do not
                    // overflow: 5,000,000 of 20,000,000 bytes gives 25.
                    if (total > 0) {
                        publishProgress((int) (sum * 100 / total));
                    }
                }
            }
            return apk;
        } catch (Exception e) {
            // Network and file errors alike end as null, which onPostExecute turns into the
            // failure toast.
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File apk) {
        // Dismissed first so the dialog closes on success and failure alike.
        progressDialog.dismiss();
        if (apk == null) {
            ToastUtils.showShort("下载失败");
            return;
        }
        // Android 7.0 起安装器只接受 content:// 地址
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        // On newer systems the URI uses the authority package name plus .fileprovider, which must
        // equal the authority the app's FileProvider is declared with.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open a content URI; NEW_TASK allows starting from a
        // context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
