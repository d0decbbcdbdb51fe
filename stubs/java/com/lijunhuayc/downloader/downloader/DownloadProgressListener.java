// Stand-in for lijunhuayc's downloader library: the listener the app's UpdateDialog implements.
// Callbacks arrive on the download thread.
package com.lijunhuayc.downloader.downloader;

public interface DownloadProgressListener {
    /** Total length in bytes from the server, -1 when it sends none. */
    void onDownloadTotalSize(int totalSize);

    /** size: bytes written so far; percent: 0..100; speed: average KB/s since the start. */
    void updateDownloadProgress(int size, float percent, float speed);

    void onDownloadSuccess(String apkPath);

    void onDownloadFailed();

    void onPauseDownload();

    void onStopDownload();
}
