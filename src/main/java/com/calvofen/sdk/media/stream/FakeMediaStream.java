/*
 * Presents a camera-type MediaStream whose audio and video can be switched independently of the
 * real stream behind it. Audio is just a flag, so audioTracks() reports one entry or none. Video,
 * label and peer id come from an optional parent stream, which set(MediaStream) can swap at any
 * time; when there is no parent they fall back to the base class. Video is further gated per peer
 * by the two supplied callbacks.
 */
package com.calvofen.sdk.media.stream;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.stream.AudioTrack;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.VideoTrack;
import com.calvofen.sdk.utils.Function;
import com.calvofen.sdk.utils.Function0;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

public class FakeMediaStream extends MediaStream {

    /**
     * Holds one null entry added by the constructor, so audioTracks() has size 1 while audio is
     * on; the wrapper decides on audio by size() alone, never by the element.
     */
    private ArrayList<AudioTrack> tracks = new ArrayList<>();

    private final Function0<String> localParticipantId;

    private final Function<String, Boolean> isVideoPossiblyEnabled;

    private MediaStream parent;

    private boolean audio;

    public FakeMediaStream(String peerId, MediaStream parent, boolean audio, Function0<String> localParticipantId, Function<String, Boolean> isVideoPossiblyEnabled) {
        // The peer id given here is only the fallback that peerId() uses when the parent is null
        // or has no id.
        super(peerId, 0L);

        this.audio = audio;
        this.parent = parent;
        tracks.add(null);

        this.localParticipantId = localParticipantId;
        this.isVideoPossiblyEnabled = isVideoPossiblyEnabled;
    }

    public boolean audio() {
        return audio;
    }

    @Override
    public List<AudioTrack> audioTracks() {
        return audio ? tracks : new ArrayList<>();
    }

    @Override
    public boolean equals(Object object) {
        // Any MediaStream, wrapped or not, counts as equal when its type is Camera and its peer id
        // matches this stream's resolved peer id, even if the tracks differ.
        if (object instanceof MediaStream) {
            MediaStream mediaStream = (MediaStream) object;
            MediaStreamType type = mediaStream.getType();
            return null != type && type.equals(getType())
                    && null != peerId()
                    && peerId().equals(mediaStream.peerId());
        } else {
            return super.equals(object);
        }
    }

    @Override
    public MediaStreamType getType() {
        return MediaStreamType.Camera;
    }

    @Override
    public String label() {
        // Parent first, then the base class, then "", so callers never get null.
        String label = Opt.of(this.parent).then(MediaStream::label).orNull();
        if (null == label) {
            label = super.label();
        }
        return (null == label ? "" : label);
    }

    @Override
    public String peerId() {
        String peerId = Opt.of(this.parent).then(MediaStream::peerId).orNull();
        if (null == peerId) {
            peerId = super.peerId();
        }
        return (null == peerId ? "" : peerId);
    }

    public void set(boolean audio) {
        this.audio = audio;
    }

    @Override
    public String toString() {
        return "FakeMediaStream{tracks=" + String.valueOf(this.tracks) + ", parent=" + String.valueOf(this.parent) + ", audio=" + this.audio + "}";
    }

    public List<VideoTrack> underlyingVideoTracks() {
        return Opt.of(parent).then(MediaStream::videoTracks).or(new ArrayList<>());
    }

    @Override
    public List<VideoTrack> videoTracks() {
        // Video is hidden unless the peer may have video enabled or is the local participant; for
        // example, a remote peer for which the callback returns false gets an empty list even when
        // the parent has tracks.
        final boolean possibly_enabled = isVideoPossiblyEnabled.apply(peerId());
        final boolean is_local_participant = peerId().equals(localParticipantId.get());
        if (!possibly_enabled && !is_local_participant) {
            return new ArrayList<>();
        }

        return Opt.of(parent).then(MediaStream::videoTracks).or(new ArrayList<>());
    }

    public void set(MediaStream underlyingStream) {
        this.parent = underlyingStream;
    }

    @Override
    public void label(String label) {
        // Pushed to the parent as well, so both streams report the same label.
        if (null != parent) this.parent.label(label);
        super.label(label);
    }
}
