/*
 * Plays short effects from one SoundPool capped at four simultaneous streams, mapping small
 * indexes to loaded sound ids; the constructor registers only the button sound, under index 3.
 */
package com.prilatec.linkgame.Music;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.prilatec.linkgame.R;

/** 音效：按编号播放，3 为按钮音 */
public class SoundPlayUtil {
    private static SoundPlayUtil instance;
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    private final SparseIntArray sounds = new SparseIntArray();

    private SoundPlayUtil(Context context) {
        sounds.put(3, soundPool.load(context.getApplicationContext(), R.raw.button, 1));
    }

    public static synchronized SoundPlayUtil getInstance(Context context) {
        if (instance == null) instance = new SoundPlayUtil(context);
        return instance;
    }

    /** 返回播放流 id，没有该音效时为 0 */
    public int play(int index) {
        // SparseIntArray.get returns 0 for an absent key, which play treats as no sound: play(5)
        // returns 0 without touching the pool.
        int soundId = sounds.get(index);
        return soundId == 0 ? 0 : soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
