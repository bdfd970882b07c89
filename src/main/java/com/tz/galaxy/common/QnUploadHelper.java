package com.tz.galaxy.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.core.config.DefaultSp;
import com.base.core.ui.BaseCallback;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local pictures and videos to the object storage at DefaultSp.QnUrl().
 */
public class QnUploadHelper {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Puts the file's bytes under a new object key and calls back once on the main thread with
     * the file's URL, or with null when the upload failed.
     */
    public static void uploadPicToAli(Context context, String localPath, BaseCallback<String> callback) {
        String name = new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        String url = DefaultSp.QnUrl() + key;
        Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                deliver(callback, ok ? url : null);
            }
        });
    }

    private static void deliver(BaseCallback<String> callback, String result) {
        if (callback == null) {
            return;
        }
        handler.post(() -> callback.response(result));
    }
}
