// Stand-in for the Tencent LiteAV player (com.tencent.rtmp.ui.TXCloudVideoView): the surface a
// TXVodPlayer renders into. No video is decoded here, so it shows a black surface.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
