// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry here serves; only the
// types com/qiniu/qplayer/mediaEngine/MediaPlayer.java uses (its native QPlayer decoder is not rebuilt).
// Named only for its class name (the wake-lock tag).
package com.pili.pldroid.player;

public class PLMediaPlayer {
}
