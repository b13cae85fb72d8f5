/*
 * Plays raw sound resources through a SoundPool limited to three streams. Each load call registers
 * a one-shot listener keyed by the returned sample id. The pool's single load listener removes
 * that listener and runs it, which starts playback and records the stream id under the resource
 * id. stop, pause and resume look up that recorded stream id by resource id.
 */
package com.lanmelor;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SoundPlayer {
    private final SoundPool soundPool;
    private final Context context;
    /**
     * Maps resource id to its latest stream id; replaying a resource overwrites the entry, so
     * controls act only on the newest stream.
     */
    private final HashMap<Integer, Integer> streamIds = new HashMap<>();
    // 每个加载中的音效自己的加载完成回调，按 sampleId 分发
    private final HashMap<Integer, SoundPool.OnLoadCompleteListener> loadListeners = new HashMap<>();
    private static final int maxStreams = 3;
    private static final String logTag = ObfuscatedStrings.decode("");

    public SoundPlayer(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // Removing rather than reading the listener makes each one fire only once for its
            // sample.
            SoundPool.OnLoadCompleteListener listener = loadListeners.remove(sampleId);
            if (listener != null) {
                listener.onLoadComplete(soundPool, sampleId, status);
            }
        });
    }

    public void release() {
        Log.d(logTag, ObfuscatedStrings.decode(""));
        if (soundPool != null) {
            // Pauses every active stream before freeing the pool; the instance cannot play again
            // afterwards.
            soundPool.autoPause();
            soundPool.release();
        }
    }

    public void loadAndPlay(int id) {
        int soundAssetId = soundPool.load(context, id, 1);
        // The sample id returned by load is captured so playback targets that loaded sample.
        loadListeners.put(soundAssetId, (soundPool, sampleId, status) -> playLoadedFromStart(soundAssetId, id, soundPool, sampleId, status));
    }

    public void loadAndPlayAt(int id, int offsetMs) {
        int soundAssetId = soundPool.load(context, id, 1);
        loadListeners.put(soundAssetId, (soundPool, sampleId, status) -> playLoadedWithOffset(soundAssetId, offsetMs, id, soundPool, sampleId, status));
    }

    private void playLoadedWithOffset(int soundAssetId, int offsetMs, int originalId, SoundPool soundPool, int sampleId, int status) {
        int sId = soundPool.play(soundAssetId, 1, 1, 1, offsetMs, 1);
        streamIds.put(originalId, sId);
    }

    private void playLoadedFromStart(int soundAssetId, int originalId, SoundPool soundPool, int sampleId, int status) {
        // Full volume on both channels, no looping and normal rate.
        int sId = soundPool.play(soundAssetId, 1, 1, 1, 0, 1);
        streamIds.put(originalId, sId);
    }

    /**
     * Ids never played, or not yet finished loading, have no stream entry and are ignored.
     */
    public void stopSound(int id) {
        if (soundPool != null) {
            Integer sId = streamIds.get(id);
            if (sId != null) {
                soundPool.stop(sId);
            }
        }
    }

    public void pauseSound(int id) {
        if (soundPool != null) {
            Integer sId = streamIds.get(id);
            if (sId != null) {
                soundPool.pause(sId);
            }
        }
    }

    public void resumeSound(int id) {
        if (soundPool != null) {
            Integer sId = streamIds.get(id);
            if (sId != null) {
                soundPool.resume(sId);
            }
        }
    }
}
