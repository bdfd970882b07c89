/*
 * Supplies the update library's HTTP layer. asyncGet fetches the latest version through Retrofit
 * and answers only when that version is newer than the installed one. download streams a file to
 * disk with OkHttp and reports progress as a percentage. asyncGet ignores the url and params it
 * receives and always sends type=1 to VersionApi. download runs in OkHttp's enqueue callbacks, so
 * every FileCallback call it makes happens off the main thread.
 */
package com.example.common.apkupdate;

import android.util.Log;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCore;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.IoUtils;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // The installed version code, compared with the server's integer version. For example,
        // installed 12 against server 13 passes the check, but 13 against 13 does not.
        final int versionCode = DeviceUtils.getVersionCode(BaseCore.app);
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        RetrofitClient.createApi(VersionApi.class)
                .getAppVersions(map)
                .compose(RxHelper.<AppVersionBean>handleResult())
                .subscribe(new BaseObserver<AppVersionBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(AppVersionBean bean) {
                        if (bean != null && versionCode < bean.getVersion()) {
                            // Turns the bean back into JSON so that parseJson can rebuild it with
                            // Gson.
                            callBack.onResponse(new Gson().toJson(bean));
                        } else {
                            // A null bean, or a server version that is equal or lower, ends here
                            // with a fixed message.
                            callBack.onError("已经是最新版本咯");
                        }
                    }
                });

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // Builds a new client for each download. It retries on connection failure and has
        // 60-second connect, read and write timeouts.
        new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS).build()
                .newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("pdf", "onFailure: " + e.getMessage());
                callback.onError("异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is taken first, so the finally block still closes it when a
                    // non-2xx status throws here. The catch block then reports onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    File folder = new File(path);
                    IoUtils.createFolder(folder);
                    File file = new File(folder, fileName);
                    // Removes any earlier file with this name before the new one is written.
                    IoUtils.delFileOrFolder(file);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The percentage of bytes received. For example, 1024 of 4096 bytes gives
                        // 25, and the last chunk gives 100 when contentLength matches the bytes
                        // read.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        Log.e("apk", "onLoad: " + progress);
                        callback.onProgress(progress, total);

                    }
                    // Flushed before onResponse so the file is complete when the listener receives
                    // it. The stream itself is closed later, in finally.
                    fos.flush();
                    //下载完成
                    callback.onResponse(file);
                } catch (Exception e) {
                    callback.onError("异常");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
