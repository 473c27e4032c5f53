package belvitec.engVarta.app.fragments

import belvitec.engVarta.app.R

/** Lets an expert choose audio availability slots: the video page's work, for type=audio. */
class EditAvailibilityTimeForAudio : EditAvailibilityTimeForVideo() {
    override val callType = "audio"
    override val layoutId = R.layout.fragment_edit_daily_availability_time_update_for_audio
}
