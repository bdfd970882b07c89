/*
 * Builds QR code bitmaps: createCodePic works out a pixel size from 200 dp and the screen density,
 * then runs createQrCode on an io thread and delivers the bitmap on the main thread. createQrCode
 * encodes the text into a bit matrix, paints each module black or white into a pixel array, and
 * draws the optional logo over the centre.
 */
package com.example.common.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures made with zxing.
 */
public class ZXingUtils {
    private static final int SIZE_DP = 200;

    /**
     * Encodes the content as a QR code with the logo in its middle. It is drawn off the main
     * thread and delivered on it.
     */
    public static Observable<Bitmap> createCodePic(String content, Bitmap logo, Context context) {
        // At density 3.0 this gives a 600 px square.
        final int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        // fromCallable waits until subscription to do the work, and an encoding exception reaches
        // the subscriber's onError.
        return Observable.fromCallable(() -> createQrCode(content, size, logo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Bitmap createQrCode(String content, int size, Bitmap logo) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // High error correction, so the code still reads with the logo covering its middle.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // The pixel array and loops use the matrix's own width and height, so they match what was
        // encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: row y starts at y * width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo takes a fifth of the width and is centred; for 600 px it is 120 px with its
            // top-left corner at 240, 240.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
