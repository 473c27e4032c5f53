/*
 * Plays short asset sounds through one Android SoundPool, keyed by AudioType, and handles loads
 * that finish after playback was asked for. getOrCreate loads an asset once and caches its Sound.
 * playShortResource plays it at once if it is loaded, or flags it so the load listener starts it
 * later. mLooping holds the sample ids of looping sounds already started, so a repeated call does
 * not stack a second stream. The stop methods end looping streams and clear pending plays, and
 * release frees the platform pool.
 */
package com.calvofen.sdk.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import androidx.annotation.NonNull;

import com.calvofen.sdk.logger.CalvofenLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SoundPool {

    private float volume;
    private Context mContext;

    private android.media.SoundPool mShortPlayer = null;

    private HashMap<AudioType, Sound> mSounds = new HashMap<>();
    private List<Integer> mLooping = new ArrayList<Integer>();

    final private CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    private SoundPool() {

    }

    public SoundPool(Context context, int streamType, float volume) {
        this();
        this.volume = volume;
        this.mContext = context;

        // Allows at most 4 simultaneous streams on the given stream type; the last argument is the
        // sample-rate converter quality.
        mShortPlayer = new android.media.SoundPool(4, streamType, 0);
        // Loading is asynchronous: the listener finds the cached Sound whose sample id matches,
        // marks it loaded, and starts it if a play was requested before the load finished.
        mShortPlayer.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            logger.d("onLoadComplete: a new sound is loaded sampleId:=" + sampleId);
            for (AudioType audio : mSounds.keySet()) {
                Sound sound = mSounds.get(audio);
                if (null != sound && sound.getSoundId() == sampleId) {
                    logger.d("onLoadComplete: loaded ? " + sampleId + " " + status);
                    sound.setLoaded(true);
                    if (sound.isToPlay()) {
                        play(sound);
                    }
                }
            }
        });
    }

    /**
     * Returns the cached Sound for audio, or loads the asset and caches it; play sets whether it
     * starts on load completion. If the asset cannot be opened, it returns null and caches
     * nothing.
     */
    private Sound getOrCreate(AudioType audio, String resource, boolean play) {
        Sound sound = mSounds.containsKey(audio) ? mSounds.get(audio) : null;
        if (null == sound) {
            try {
                sound = new Sound(resource);
                logger.d("playShortResource: not containing, adding it");
                AssetFileDescriptor afd = mContext.getAssets().openFd(resource);
                sound.setLoaded(false);
                sound.setPlay(play);
                // load returns the sample id at once, before the data is ready; that id is what
                // the load listener later matches on.
                sound.setId(mShortPlayer.load(afd, 1));
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
                sound = null;
            }
        }

        if (null != sound) {
            mSounds.put(audio, sound);
        }

        return sound;
    }

    /**
     * True when this sample id was recorded as an already started looping sound.
     */
    private boolean isLooping(@NonNull final int resource) {
        for (Integer obj : mLooping) {
            if (obj != null && obj == resource)
                return true;
        }
        return false;
    }

    private SoundPool play(Sound sound) {
        // A loop value of -1 repeats forever and 0 plays once; the returned stream id is stored
        // because pause and stop need it rather than the sample id.
        int streamId = mShortPlayer.play(sound.getSoundId(), volume, volume, 0, sound.isLoop() ? -1 : 0, 1f);
        sound.setStreamId(streamId);
        return this;
    }

    public SoundPool playShortResource(AudioType audio, final String resource) {
        logger.d("playShortResource: calling " + audio);
        Sound sound = getOrCreate(audio, resource, true);

        if (sound != null) {
            sound.setLoop(audio.isLoop());

            // A looping sound that is already running is not started again.
            if (isLooping(sound.getSoundId())) {
                logger.d("playShortResource: already playing");
            } else {
                logger.d("playShortResource: playing resource " + sound.getSoundId());
                if (sound.isLoaded()) {
                    play(sound);
                } else {
                    // Not loaded yet, so the load listener will play it when loading completes.
                    sound.setPlay(true);
                }

                // Only looping sounds are recorded, so one-shot sounds can be replayed each call.
                if (audio.isLoop()) {
                    mLooping.add(sound.getSoundId());
                }
            }
        }
        return this;
    }

    /**
     * The platform pool is released and cleared, so this instance cannot play anything afterwards.
     */
    public void release() {
        mSounds.clear();
        mShortPlayer.release();
        mShortPlayer = null;
    }

    /**
     * Preloads a sound without playing it; returns false only if the asset could not be loaded.
     */
    public boolean setShortResource(final AudioType audio, final String resource) {
        Sound sound = getOrCreate(audio, resource, false);
        if (null != sound) {
            logger.d("setShortResource: sound created ? " + sound.getName() + " " + sound.getSoundId());
            return true;
        } else {
            logger.d("setShortResource: error while creating the sound");
            return false;
        }
    }

    /**
     * Only loaded looping sounds are stopped, unloaded and dropped from the cache; loaded one-shot
     * sounds stay cached. Unloaded sounds lose their pending play flag, so a load finishing later
     * does not start them.
     */
    public SoundPool stop() {
        List<AudioType> remove = new ArrayList<>();
        logger.d("stop: " + Arrays.toString(mLooping.toArray()));
        for (AudioType audio : mSounds.keySet()) {
            Sound sound = mSounds.get(audio);
            logger.d("stop: testing " + sound.getName() + " " + sound.getSoundId());
            if (sound.isLoaded()) {
                if (sound.isLoop()) {
                    logger.d("stop: add to remove later " + sound + " " + audio);
                    sound.unload().setLoaded(false).setLoop(false).setPlay(false);
                    remove.add(audio);
                    try {
                        mShortPlayer.pause(sound.getStreamId());
                        mShortPlayer.stop(sound.getStreamId());
                        mShortPlayer.unload(sound.getSoundId());
                    } catch (Exception e) {
                        logger.d("stop: exception...");
                        e.printStackTrace();
                    }
                }
            } else {
                sound.setPlay(false).setLoop(false).setLoaded(false).unload();
            }
        }

        // Entries are removed in a second pass because removing from mSounds while iterating its
        // key set would throw ConcurrentModificationException.
        for (AudioType audio : remove) {
            Sound sound = mSounds.get(audio);
            logger.d("stop: remove " + audio + " " + sound.getName() + " " + sound.getSoundId());
            mSounds.remove(audio);
        }

        mLooping.clear();
        return this;
    }

    /**
     * Stops one sound the same way, but always removes its cache entry and clears the whole
     * mLooping list, not just this sound's id.
     */
    public SoundPool stop(AudioType audio) {

        logger.d("stop: " + Arrays.toString(mLooping.toArray()));
        Sound sound = mSounds.get(audio);

        if (null == sound)
            return this;

        if (sound.isLoaded()) {
            logger.d("stop: testing " + sound.getName() + " " + sound.getSoundId());
            if (sound.isLoop()) {
                logger.d("stop: add to remove later " + sound + " " + audio);
                sound.unload().setLoaded(false).setLoop(false).setPlay(false);
                try {
                    mShortPlayer.pause(sound.getStreamId());
                    mShortPlayer.stop(sound.getStreamId());
                    mShortPlayer.unload(sound.getSoundId());
                } catch (Exception e) {
                    logger.d("stop: exception...");
                    e.printStackTrace();
                }
            }
        } else {
            sound.setPlay(false).setLoop(false).setLoaded(false).unload();
        }

        mSounds.remove(audio);

        mLooping.clear();
        return this;
    }

    /**
     * Stops the stream and unloads the sample, but leaves the Sound entry in mSounds.
     */
    public SoundPool release(AudioType audio) {
        if (mSounds.containsKey(audio)) {
            Sound sound = mSounds.get(audio);
            if (null != sound) {
                mShortPlayer.stop(sound.getStreamId());
                mShortPlayer.unload(sound.getSoundId());
            }
        }
        return this;
    }
}
