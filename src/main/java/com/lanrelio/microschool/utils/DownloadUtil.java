/*
 * Downloads a URL to a file path on a new thread per call and reports through DownloadListener.
 * onStart comes first, then onProgress percentages while bytes are copied, then onFinish with the
 * saved absolute path or onFail with a message. Every callback runs on that worker thread, so a
 * listener that touches views has to switch threads itself.
 */
package com.lanrelio.microschool.utils;

import com.lanrelio.microschool.interfae.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程把 url 保存到 savePath
 */
public class DownloadUtil {

    public static void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 ends the download before the file is created, and
                    // the return still runs the finally block, which disconnects.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.onFail("下载失败：" + connection.getResponseCode());
                        return;
                    }
                    // getContentLength is -1 when the server sends no length or the length exceeds
                    // an int, and in that case progress is never reported.
                    long total = connection.getContentLength();
                    File file = new File(savePath);
                    file.getParentFile().mkdirs();
                    // try-with-resources closes both streams before onFinish runs, so the file is
                    // complete when the listener receives its path.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            if (total > 0) {
                                // This is the whole percent of bytes so far, computed in long so
                                // sum*100 cannot overflow. For example, 4096 of 10000 bytes gives
                                // 40, and the last chunk gives 100.
                                listener.onProgress((int) (sum * 100 / total));
                            }
                        }
                    }
                    listener.onFinish(file.getAbsolutePath());
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null to onFail.
                    listener.onFail(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
