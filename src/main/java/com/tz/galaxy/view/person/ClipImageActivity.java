/*
 * Shows the image at the intent's data Uri in a ClipViewLayout for cropping, then returns the
 * cropped result to the caller. initUi hides the bars and loads the image. The OK button runs
 * generateUriAndReturn, which writes a JPEG into the cache dir and finishes with that file's Uri.
 * Cancel finishes without setting a result.
 */
package com.tz.galaxy.view.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.core.ui.BaseActivity;
import com.tz.galaxy.R;
import com.tz.galaxy.widget.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 裁切图片
 */
public class ClipImageActivity extends BaseActivity {
    @BindView(R.id.clipViewLayout1)
    ClipViewLayout clipViewLayout1;

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        // The bar and title are hidden so the crop view is the only visible content.
        changeBarSyle(false);
        fl_bar.setVisibility(View.GONE);
        base_title.setVisibility(View.GONE);
        clipViewLayout1.setVisibility(View.VISIBLE);
        Intent intent = getIntent();

        // The source image comes from the intent's data Uri, not from an extra.
        clipViewLayout1.setImageSrc(intent.getData());
    }
    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_clip_image;
    }

    /**
     * Crops, writes the crop as a JPEG at quality 90 into the cache dir, then returns its file Uri
     * with RESULT_OK. If the file cannot be opened, nothing is returned.
     */
    private void generateUriAndReturn() {
        Bitmap zoomedCropBitmap = this.clipViewLayout1.clip();
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // A millisecond timestamp in the name gives each crop its own file in the app cache.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                // Nothing was written, so the screen stays open with no result, as for a null crop.
                return;
            } finally {
                // Closing in finally releases the file handle on both the success path and the
                // IOException path; a failure to close is only printed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.bt_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                generateUriAndReturn();
                break;
            case R.id.btn_cancel:
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                finish();
                break;
        }
    }
}
