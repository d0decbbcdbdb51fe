// Stand-in for lijunhuayc's downloader library: what DownloaderConfig.buildWolf returns. One
// HttpURLConnection GET on a background thread, saved under the URL's last path segment.
package com.lijunhuayc.downloader.downloader;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
    private final String url;
    private final File saveDir;
    private final DownloadProgressListener listener;

    Downloader(DownloaderConfig config, File saveDir) {
        this.url = config.downloadUrl;
        this.saveDir = saveDir;
        this.listener = config.downloadListener;
    }

    /**
     * No pause or stop is offered, so onPauseDownload and onStopDownload are never called; each
     * call starts another thread writing to the same target file.
     */
    public void startDownload() {
        new Thread(this::download, "downloader").start();
    }

    private void download() {
        File target = null;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            String name = u.getPath().substring(u.getPath().lastIndexOf('/') + 1);
            target = new File(saveDir, name.isEmpty() ? "download" : name);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(15_000);
            conn.setReadTimeout(15_000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            int total = conn.getContentLength();
            listener.onDownloadTotalSize(total);
            saveDir.mkdirs();
            long start = SystemClock.elapsedRealtime();
            int size = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    size += n;
                    float percent = total > 0 ? size * 100f / total : 0f;
                    float seconds = Math.max(1, SystemClock.elapsedRealtime() - start) / 1000f;
                    listener.updateDownloadProgress(size, percent, size / 1024f / seconds);
                }
            }
            if (total > 0 && size != total) {
                throw new IOException("got " + size + " of " + total + " bytes");
            }
        } catch (IOException e) {
            if (target != null) {
                target.delete();
            }
            listener.onDownloadFailed();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        listener.onDownloadSuccess(target.getAbsolutePath());
    }
}
