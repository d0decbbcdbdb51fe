// Stand-in for lijunhuayc's downloader library: the builder the app's UpdateDialog chains.
package com.lijunhuayc.downloader.downloader;

import android.content.Context;

import java.io.File;

public class DownloaderConfig {
    int threadNum = 1;
    String downloadUrl;
    File saveDir;
    DownloadProgressListener downloadListener;

    /** Stored only: the stand-in downloads with one connection on one thread (the app passes 1). */
    public DownloaderConfig setThreadNum(int threadNum) {
        this.threadNum = threadNum;
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** Directory the file is written to; when null, the context's cache dir is used. */
    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public Downloader buildWolf(Context context) {
        return new Downloader(this, saveDir != null ? saveDir : context.getCacheDir());
    }
}
