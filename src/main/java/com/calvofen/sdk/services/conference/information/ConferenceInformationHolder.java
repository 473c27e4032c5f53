/*
 * Keeps one ConferenceInformation per conference id in a concurrent map and creates it on first
 * lookup. Cleanup, service and media-state calls are forwarded to that object's package-level
 * methods. moveConference renames the conference and files the same object under the new key.
 */
package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.media.MediaState;

import j$.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class ConferenceInformationHolder {

    private final ConcurrentHashMap<String, ConferenceInformation> conferenceInformations =
            new ConcurrentHashMap<>();

    public void cleanConference(ConferenceInformation information, EventBus bus) {
        information.cleanConference(bus);
    }

    public ConferenceInformation getInformation(String conferenceId) {
        // computeIfAbsent creates the entry atomically, so concurrent lookups of a new id share
        // one instance.
        return conferenceInformations.computeIfAbsent(conferenceId, ConferenceInformation::new);
    }

    public <T> T getService(CalvofenHttp http, ConferenceInformation information, Class<T> clazz) {
        return information.getService(http, clazz);
    }

    public void moveConference(String newId, ConferenceInformation information) {
        // The old id is read before the rename, because it is needed afterwards to remove the old
        // map key.
        String previousId = information.getConference().getId();
        information.getConference().setConferenceId(newId);

        conferenceInformations.remove(previousId);
        conferenceInformations.put(newId, information);
    }

    public void setAudioState(ConferenceInformation information, MediaState state, EventBus bus) {
        information.setAudioState(state, bus);
    }

    public void setVideoState(ConferenceInformation information, MediaState state, EventBus bus) {
        information.setVideoState(state, bus);
    }
}
