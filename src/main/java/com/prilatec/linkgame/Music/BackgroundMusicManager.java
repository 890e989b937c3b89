/*
 * Keeps one MediaPlayer for background music behind a lazily created, synchronized singleton that
 * holds only the application context. Asking again for the resource already loaded reuses that
 * player, so a track stopped by pauseBackgroundMusic resumes where it stopped. Asking for a
 * different resource releases the old player and creates a new one.
 */
package com.prilatec.linkgame.Music;

import android.content.Context;
import android.media.MediaPlayer;

/** 背景音乐，全局一个播放器 */
public class BackgroundMusicManager {
    private static BackgroundMusicManager instance;
    private final Context context;
    private MediaPlayer player;
    private int playingId;

    private BackgroundMusicManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundMusicManager getInstance(Context context) {
        if (instance == null) instance = new BackgroundMusicManager(context);
        return instance;
    }

    public boolean isBackgroundMusicPlaying() {
        return player != null && player.isPlaying();
    }

    /** 播放 raw 资源；同一首暂停过就接着放 */
    public void playBackgroundMusic(int rawId, boolean loop) {
        if (player == null || playingId != rawId) {
            if (player != null) player.release();
            player = MediaPlayer.create(context, rawId);
            playingId = rawId;
        }
        player.setLooping(loop);
        player.start();
    }

    public void pauseBackgroundMusic() {
        if (isBackgroundMusicPlaying()) player.pause();
    }
}
