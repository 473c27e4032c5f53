package com.calvofen.sdk.models.v2;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.models.Participant;

import java.util.List;

/**
 * Helper class to handle MediaStreams for a Participant
 */
public class ParticipantMediaStreamHandler {

    /**
     * Every method reads or changes the list returned by participant.streams(), and stream order
     * in that list decides which stream "first" means.
     */
    private Participant participant;

    public ParticipantMediaStreamHandler(Participant participant) {
        this.participant = participant;
    }

    /**
     * Return the first stream of type ${type}
     */
    public MediaStream getFirst(MediaStreamType type) {
        for (MediaStream stream : participant.streams()) {
            if (type.equals(stream.getType())) {
                return stream;
            }
        }

        return null;
    }

    /**
     * Same type match as getFirst, but only reports whether a match exists.
     */
    public boolean has(MediaStreamType type) {
        for (MediaStream stream : participant.streams()) {
            if (type.equals(stream.getType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Insert the stream to the already defined streams. If a stream is already linked to the participant, it will be replaced.
     * @return the updated participant
     */
    public Participant insertOrUpdate(MediaStream stream) {
        List<MediaStream> list = participant.streams();
        boolean found = false;

        for (MediaStream ms : list) {
            if (ms.equals(stream)) {
                found = true;
                break;
            }
        }

        // A stream that matches by equals is removed and added again, so the updated stream moves
        // to the end of the list.
        if (!found) {
            list.add(stream);
        } else {
            list.remove(stream);
            list.add(stream);
        }

        return participant;
    }

    /**
     * Remove a specific stream from the participant
     * @return true if the stream was found and removed
     */
    public boolean remove(MediaStream stream) {
        return participant.streams().remove(stream);
    }

    /**
     * All the streams are removed from the participant
     * @return the updated participant
     */
    public Participant removeAllStreams() {
        participant.streams().clear();
        return participant;
    }

    /**
     * Remove one stream of type ${type} from the participant
     * @return true if the stream was removed
     */
    public boolean remove(MediaStreamType type) {
        List<MediaStream> list = participant.streams();
        MediaStream ms = null;
        for (MediaStream test : list) {
            if (type.equals(test.getType())) {
                ms = test;
                break;
            }
        }

        if (null != ms) {
            list.remove(ms);
            return true;
        }

        return false;
    }
}
