// Stand-in for Umeng update's UmengUpdateAgent (com.umeng.update). There is no update server: the
// check answers "no update" (status 1, null response) to the listener on the main looper. With no
// update there is nothing to download or install; such requests are only recorded.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    private static boolean autoPopup = true;
    private static UpdateResponse requestedDownload;
    private static File installedFile;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
        requestedDownload = response;
    }

    public static void startInstall(Context context, File file) {
        installedFile = file;
    }
}
