// Stand-in for the Tencent LiteAV player (com.tencent.rtmp.ITXVodPlayListener): play events and
// network status of a TXVodPlayer.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    /** 2004 play begin, 2005 progress (EVT_PLAY_PROGRESS / EVT_PLAY_DURATION, s), 2006 end. */
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
