// Stand-in for update-app (com.vector.update_app.service.DownloadService): here only the holder
// of DownloadCallback; UpdateAppManager.download runs the download through the app's HttpManager.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        /** On the main thread, before the download starts. */
        void onStart();

        /** progress as the HttpManager reports it; may come from a background thread. */
        void onProgress(float progress, long totalSize);

        /** The total size, once, with the first progress. */
        void setMax(long totalSize);

        /** On the main thread; return true to go on to installing the file. */
        boolean onFinish(File file);

        /** May come from a background thread. */
        void onError(String msg);

        /** On the main thread; return false to have the system installer started for the file. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
