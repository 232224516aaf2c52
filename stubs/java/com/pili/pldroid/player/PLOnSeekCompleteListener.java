// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry here serves; only the
// types com/qiniu/qplayer/mediaEngine/MediaPlayer.java uses (its native QPlayer decoder is not rebuilt).
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
