/*
 * Loads both prompt clips into one SoundPool and plays them by slot number. init frees any earlier
 * pool before it builds a new one and loads slots 1 and 2. play does nothing before init or after
 * release.
 */
package com.quatarex.BHCore.BHCoreRecordVideo;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.fenlarex.R;

/**
 * The face recording screen's two spoken prompts: 1 "face the frame", 2 "read the digits".
 * init loads both and tells the listener once both are ready.
 */
class SoundPlayer {

    interface SoundLoadListener {
        void onLoadComplete(SoundPool soundPool, int sampleId, int status);
    }

    static SoundPool soundPool;
    /**
     * Indexed by the prompt number passed to play, so slot 0 is never filled and the usable
     * arguments are 1 and 2.
     */
    private static final int[] soundIds = new int[3];
    private static int loaded;

    static void init(Context context, final SoundLoadListener listener) {
        release();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        loaded = 0;
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Counts every finished load, whatever its status, so with two clips the listener
                // runs once, on the second callback, with that sample's id.
                loaded++;
                if (loaded == 2) {
                    listener.onLoadComplete(pool, sampleId, status);
                }
            }
        });
        soundIds[1] = soundPool.load(context, R.raw.face_record_align, 1);
        soundIds[2] = soundPool.load(context, R.raw.face_record_read, 1);
    }

    static void play(int sound) {
        if (soundPool != null) {
            soundPool.play(soundIds[sound], 1f, 1f, 1, 0, 1f);
        }
    }

    static void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
