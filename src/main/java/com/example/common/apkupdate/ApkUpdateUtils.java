/*
 * Checks the server for a newer app version, shows a VersionDialog when one exists, and then
 * downloads and installs the package when asked. UpdateHttpUtil makes the request and does the
 * version comparison. Its JSON reaches parseJson, which stores the bean in the static
 * appVersionBean for hasNewApp to read. The download callback drives the dialog's progress views,
 * and onFinish stores the file in the static apkFile, which the dialog's install action needs, so
 * installing works only after a finished download.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.widget.Toast;

import com.base.core.ui.BaseCore;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdateUtils {
    /**
     * Set by onFinish and read by install. It stays null until a download completes and is
     * replaced by each later download.
     */
    public static File apkFile;
    /**
     * Shared between the parseJson and hasNewApp callbacks, because hasNewApp builds the dialog
     * from this bean rather than from the UpdateAppBean.
     */
    public static AppVersionBean appVersionBean;

    /**
     * isShow decides whether the no-update message is shown as a toast. The download is saved in
     * the app's external cache directory.
     */
    public static void appUpdate(Activity activity, boolean isShow) {
        String targetPath = BaseCore.app.getExternalCacheDir().getAbsolutePath();
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                .setActivity(activity)
                .setTargetPath(targetPath)
                .setHttpManager(new UpdateHttpUtil())
                .setUpdateUrl("http")
                .setPost(false)
                .build();
        updateAppManager.checkNewApp(new UpdateCallback() {
            @Override
            protected UpdateAppBean parseJson(String json) {
                appVersionBean = new Gson().fromJson(json, AppVersionBean.class);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    // only checks that the response is valid JSON
                    new JSONObject(json);

                    // Update is always set to Yes because UpdateHttpUtil returns JSON only when
                    // the server version is higher. On a JSONException the bean is returned
                    // without these fields.
                    updateAppBean
                            .setUpdate("Yes")
                            .setNewVersion(appVersionBean.getVersionNumber())
                            .setApkFileUrl(appVersionBean.getUrl())
                            .setUpdateLog(appVersionBean.getRemark())
                            .setConstraint(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return updateAppBean;
            }


            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                VersionDialog dialog = new VersionDialog(activity, appVersionBean);
                dialog.setListerner(new VersionDialog.VersionListerner() {
                    @Override
                    public void startDownload() {
                        // The progress and error callbacks post to the UI thread with
                        // runOnUiThread before touching the dialog's views, while onStart calls
                        // the dialog directly.
                        updateAppManager.download(new DownloadService.DownloadCallback() {
                            @Override
                            public void onStart() {
                                dialog.showProgressUi();
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cast drops any fraction. The dialog switches to its
                                        // install button only when it receives exactly 100.
                                        dialog.updateProgress((int) progress);
                                    }
                                });
                            }


                            @Override
                            public boolean onFinish(File file) {
                                apkFile = file;
                                return true;
                            }

                            @Override
                            public boolean onInstallAppAndAppOnForeground(File file) {
                                return false;
                            }

                            @Override
                            public void onError(String msg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Brings back the button under a retry label. It keeps its
                                        // original listener, so a tap calls startDownload again.
                                        dialog.hideProgressUi();
                                    }
                                });
                            }

                            @Override
                            public void setMax(long max) {

                            }
                        });
                    }

                    @Override
                    public void install() {
                        // Relies on apkFile from onFinish. Before a download finishes it is null,
                        // or it holds a file from an earlier download in this process.
                        AppUpdateUtils.installApp(activity, apkFile);
                    }
                });
                dialog.show();
            }

            @Override
            public void noNewApp(String msg) {
                if (isShow) {
                    Toast.makeText(BaseCore.app, msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}
