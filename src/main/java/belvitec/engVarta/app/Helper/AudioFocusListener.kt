/*
 * Receives audio focus changes from AudioManager and logs the raw focus-change code under the
 * "TwilioHelper" tag.
 */
package belvitec.engVarta.app.Helper

import android.media.AudioManager

/**
 * Logs audio focus changes for [TwilioHelper].
 */
internal class AudioFocusListener(private val helper: TwilioHelper) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Log.d("TwilioHelper", "Audio focus change: $focusChange")
    }
}
