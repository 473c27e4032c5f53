/*
 * Plays short call-related audio cues. A busy tone goes through one static ToneGenerator shared by
 * all instances, and one-shot clips go through a SoundPool owned by each instance. Each clip
 * method releases the previous pool, builds a new one, registers a load listener and then starts
 * loading a raw resource. Playback begins only when that listener fires and calls
 * playNotificationSound with the sample id kept in firstMusicFile. streamId holds the last started
 * stream so that stopNotificationSound can stop it.
 */
package belvitec.engVarta.app.Helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ToneGeneratorHelper
{
    private static final String TAG = "ToneGeneratorHelper";
    /**
     * Used as the stream limit of the legacy pool and also as the priority argument of play.
     */
    private static final int MAX_STREAM = 10;
    private static final int SRC_QULITY = 0;
    private static final int PRIORITY = 1;
    /**
     * Static, so a new busy beep from any instance replaces the generator built by the previous
     * one.
     */
    private static ToneGenerator toneGen;
    /**
     * stopBeep walks this static list and skips null entries.
     */
    private static ArrayList<Handler> handlers_list = new ArrayList<>();
    private SoundPool mSoundPool = null;
    int firstMusicFile = 0;
    /**
     * Stays 0 until the first play call.
     */
    private int streamId = 0;
    public Context context;
    ArrayList<String> timeId = new ArrayList<>();
    public GlobalConstants gc;

    public ToneGeneratorHelper(Context context)
    {
        gc = GlobalConstants.INSTANCE;
        this.context = context;
    }

    static public void playBusyBeep()
    {
        // Any exception from building or starting the generator is swallowed, so the beep is
        // simply skipped.
        try
        {
            if (toneGen != null)
                toneGen.release();
            toneGen = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 500);
            // The second argument is the tone duration, so the busy tone lasts 500 ms.
            toneGen.startTone(ToneGenerator.TONE_SUP_BUSY, 500);
        }
        catch (Exception e)
        {

        }
    }


    static public void stopBeep()
    {
        // This only removes pending callbacks and messages from each handler; toneGen is not
        // touched here.
        for (int i = 0; i < handlers_list.size(); i++)
        {
            if (handlers_list.get(i) != null)
            {
                handlers_list.get(i).removeCallbacksAndMessages(null);
            }
        }
    }


    /**
     * SoundPool.Builder and AudioAttributes need API 21, which is why the method carries this
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void createNewSoundPool()
    {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
    }

    public void createOldSoundPool()
    {
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_VOICE_CALL, SRC_QULITY);
    }

    /**
     * Always takes the builder path; createOldSoundPool is not reached from here.
     */
    public void createSoundPool()
    {
        createNewSoundPool();
    }


    public void playFeedbackTimeAudio()
    {
        Log.d(TAG, "playFeedbackTimeAudio() called");
        // Releasing first frees the previous pool's samples and streams before a new pool replaces
        // the reference.
        if (mSoundPool != null)
            mSoundPool.release();
        createSoundPool();
        // The listener is set before load so that the completion callback cannot be missed.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool p, int soundID, int status)
            {
                Log.d("check_sound_pool : p", "soundID" + soundID + "    status:" + status);
                // The status argument is only logged, so playback is attempted even when loading
                // failed.
                playNotificationSound();
            }
        });
        firstMusicFile = mSoundPool.load(context, R.raw.feedback_tone, PRIORITY);
    }

    public void playMuteSound()
    {
        if (mSoundPool != null)
            mSoundPool.release();
        createSoundPool();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool p, int soundID, int status)
            {
                Log.d("check_sound_pool : p", "soundID" + soundID + "    status:" + status);
                playNotificationSound();
            }
        });
        firstMusicFile = mSoundPool.load(context, R.raw.mute_audio, PRIORITY);
    }

    public void playNotificationSound()
    {
        Log.e("Play Sound :", "soundIDreach here");
        // Both channels play at 0.5 volume with priority 10. A loop value of 0 plays the clip
        // once, and a rate of 1.0 keeps normal speed.
        streamId = mSoundPool.play(firstMusicFile, 0.5f, 0.5f, MAX_STREAM, 0, 1.0f);
    }

    public void stopNotificationSound()
    {
        // Calling this before any pool exists does nothing.
        if (mSoundPool != null)
        {
            Log.e("Stop Sound :", "soundIDreach here");
            mSoundPool.stop(streamId);
        }
    }

}
