/*
 * Callbacks for a download: start, a percentage, the saved file path on success, or an error
 * message.
 */
package com.lanrelio.microschool.interfae;

/**
 * 下载回调，可能在后台线程调用
 */
public interface DownloadListener {
    void onStart();

    /**
     * @param progress 已下载的百分比
     */
    void onProgress(int progress);

    void onFinish(String path);

    void onFail(String errorInfo);
}
