/*
 * Holds a conference invitation (conference id, optional alias and the inviting participant) and
 * converts it to and from an Android Bundle or a string map, both using the keys UserId,
 * DisplayName, ExternalId, ConfId, AvatarUrl and ConfAlias. Every constructor leads into the
 * six-argument one, which builds the inviter as a ParticipantNotification with status UNKNOWN.
 * asBundle and asMap read the inviter's fields back out, so an invitation can pass between the two
 * forms.
 */
package com.calvofen.sdk.push.center.invitation;

import android.os.Bundle;

import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.ParticipantNotification;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.utils.Opt;

import java.util.HashMap;
import java.util.Map;

public class InvitationBundle {
    public String conferenceId;
    public String conferenceAlias;

    public ParticipantNotification inviter;

    public InvitationBundle(String participantId, String participantName, String participantExId,
                            String conferenceId, String avatarUrl) {
        this(participantId, participantName, participantExId, conferenceId, avatarUrl, null);
    }

    /**
     * Returns null both when the key is absent and when it maps to null, so the map constructor
     * treats the two cases alike.
     */
    private static String get(Map<String, String> data, String key) {
        if (data.containsKey(key)) {
            return data.get(key);
        }
        return null;
    }

    public InvitationBundle(String participantId, String participantName, String participantExId,
                            String conferenceId, String avatarUrl, String alias) {
        this.conferenceId = conferenceId;
        this.conferenceAlias = alias;

        // A missing participant id falls back to an empty string while name, external id and
        // avatar stay null; so a map built without UserId comes back from asMap with UserId set to
        // the empty string.
        String id = Opt.of(participantId).or("");
        String name = Opt.of(participantName).orNull();
        String extId = Opt.of(participantExId).orNull();
        String avatar = Opt.of(avatarUrl).orNull();
        ParticipantInfo info = new ParticipantInfo(name, extId, avatar);
        ParticipantNotification notif = new ParticipantNotification(id, info, ConferenceParticipantStatus.UNKNOWN);
        this.inviter = notif;
    }

    public InvitationBundle(Bundle bundle) {
        this(bundle.getString("UserId", null),
                bundle.getString("DisplayName", null),
                bundle.getString("ExternalId", null),
                bundle.getString("ConfId", null),
                bundle.getString("AvatarUrl", null),
                bundle.getString("ConfAlias", null));
    }

    public InvitationBundle(Map<String, String> data) {
        this(get(data, "UserId"),
                get(data, "DisplayName"),
                get(data, "ExternalId"),
                get(data, "ConfId"),
                get(data, "AvatarUrl"),
                get(data, "ConfAlias"));
    }

    public Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ConfId", conferenceId);
        // ConfAlias is written only when set, while ConfId and the inviter fields are written even
        // when null; the Bundle constructor reads absent and null keys alike as null.
        if (null != conferenceAlias) {
            bundle.putString("ConfAlias", conferenceAlias);
        }
        bundle.putString("UserId", inviter.getId());
        bundle.putString("ExternalId", Opt.of(inviter.getInfo()).then(ParticipantInfo::getExternalId).orNull());
        bundle.putString("DisplayName", Opt.of(inviter.getInfo()).then(ParticipantInfo::getName).orNull());
        bundle.putString("AvatarUrl", Opt.of(inviter.getInfo()).then(ParticipantInfo::getAvatarUrl).orNull());
        return bundle;
    }

    public Map<String, String> asMap() {
        String id = inviter.getId();
        String extId = Opt.of(inviter.getInfo()).then(ParticipantInfo::getExternalId).orNull();
        String name = Opt.of(inviter.getInfo()).then(ParticipantInfo::getName).orNull();
        String avatar = Opt.of(inviter.getInfo()).then(ParticipantInfo::getAvatarUrl).orNull();

        Map<String, String> data = new HashMap<>();
        // Unlike asBundle, every key is left out when its value is null, so the result holds only
        // the fields that are present.
        if (null != conferenceId) data.put("ConfId", conferenceId);
        if (null != conferenceAlias) data.put("ConfAlias", conferenceAlias);
        if (null != extId) data.put("ExternalId", extId);
        if (null != id) data.put("UserId", id);
        if (null != name) data.put("DisplayName", name);
        if (null != avatar) data.put("AvatarUrl", avatar);
        return data;
    }
}
