/*
 * Declares the conference-level endpoints: create, demo, join, leave, decline, replay, invite,
 * kick, error reporting, permission updates and video forwarding. Nested classes build request
 * bodies from SDK model objects, copying only the fields each endpoint sends. Callers build a body
 * first and pass it along with the conference id.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.sdk.events.restapi.ReplayConferenceResult;
import com.calvofen.sdk.events.restapi.ResumeConference;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.json.CreateConferenceParams;
import com.calvofen.sdk.json.JoinParameters;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.json.SdkConferenceInvitation;
import com.calvofen.sdk.json.SdkConferenceReplayBody;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.VideoForwardingStrategy;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import ep.a_2;
import ep.f_2;
import ep.k_2;
import ep.o_2;
import ep.s_2;

import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiConferenceAccess {
    /**
     * Reports a media engine failure for the conference, with the body built from the exception by
     * MediaEngineExceptionBody.
     */
    @o_2("v1/conferences/{id}/error")
    b_2<ResponseBody> error(@s_2("id") String conferenceId, @a_2 MediaEngineExceptionBody body);

    /**
     * The header lines mark both the request and the expected response as JSON.
     */
    @k_2({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @o_2("v1/conferences/create")
    b_2<CreateConferenceResult> create(@a_2 CreateConferenceParams parameters);

    @f_2("v1/conferences/demo")
    b_2<CreateConferenceResult> demo();

    @k_2({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @o_2("v1/conferences/{id}/replay")
    b_2<ReplayConferenceResult> replay(@s_2("id") String conferenceId, @a_2 SdkConferenceReplayBody params);

    @o_2("v1/conferences/{id}/decline")
    b_2<ResponseBody> decline(@s_2("id") String conferenceId);

    @o_2("v1/conferences/{conferenceId}/kick/{peerId}")
    b_2<ResponseBody> kick(@s_2("conferenceId") String conferenceId, @s_2("peerId") String peerId);

    @o_2("v1/conferences/{conferenceId}/leave")
    b_2<ResponseBody> leave(@s_2("conferenceId") String conferenceId, @a_2 LeaveBody body);

    /**
     * Shares its path with the invite method taking InvitationNewArch; the Java type of the body
     * picks which overload runs, and so which payload shape is sent.
     */
    @o_2("v1/conferences/{conferenceId}/invite")
    b_2<ResponseBody> invite(@s_2("conferenceId") String conferenceId, @a_2 SdkConferenceInvitation list);

    @o_2("v1/conferences/{id}/videoforwarding")
    b_2<ResponseBody> videoForwarding(@s_2("id") String conferenceId, @a_2 ForwardingStrategyBody body);

    @o_2("v1/conferences/{conferenceId}/permissions")
    b_2<ResponseBody> updatePermissions(@s_2("conferenceId") String conferenceId, @a_2 PermissionsUpdateCollection collection);

    @o_2("v1/conferences/{conferenceId}/invite")
    b_2<ResponseBody> invite(@s_2("conferenceId") String conferenceId, @a_2 InvitationNewArch invitation);

    /**
     * Returns a ResumeConference rather than a bare response body, unlike the other calls on this
     * interface apart from create, demo and replay.
     */
    @o_2("v1/conferences/{conferenceId}/join")
    b_2<ResumeConference> join(@s_2("conferenceId") String conferenceId, @a_2 JoinParameters params);

    class LeaveBody {
        /**
         * Every leave sends this same reason unless the caller changes the public field before the
         * call.
         */
        public String reason = "hangUp";
    }

    class MediaEngineExceptionBody {
        public static final String type = "SendErrorRequest";
        public String errorType;
        public String errorDescription;

        public MediaEngineExceptionBody(MediaEngineException e) {
            // Takes the simple name of the runtime class, so a subclass reports its own name
            // rather than MediaEngineException.
            errorType = Opt.of(e)
                    .then(MediaEngineException::getClass)
                    .then(Class::getSimpleName)
                    .orNull();

            errorDescription = Opt.of(e)
                    .then(MediaEngineException::getMessage)
                    .orNull();
        }
    }

    class PermissionsUpdateCollection {
        public List<PermissionsUpdate> userPermissions;

        public PermissionsUpdateCollection(List<ParticipantPermissions> previous) {
            // The lambda turns each ParticipantPermissions into a PermissionsUpdate holding that
            // participant's id and its permissions set.
            this.userPermissions = Map.map(previous, previous1 -> {
                return new PermissionsUpdate(previous1.participant.getId(), previous1.permissions);
            });
        }
    }

    class PermissionsUpdate {
        public String userId;
        public Set<ConferencePermission> newPermissions;

        public PermissionsUpdate(String userId, Set<ConferencePermission> collection) {
            this.userId = userId;
            // Stores the given set itself, so later changes to that set show up in this body.
            newPermissions = collection;
        }
    }

    class InvitationNewArch {
        public List<InvitationParticipant> externalProfiles;

        public InvitationNewArch(List<ParticipantInvited> invitedList) {
            // Each invited entry becomes one InvitationParticipant through its constructor.
            externalProfiles = Map.map(invitedList, InvitationParticipant::new);
        }
    }

    class InvitationParticipant {
        public String externalId;
        public String externalName;
        public String externalPhotoUrl;
        public Set<ConferencePermission> permissions;

        /**
         * The field names differ from the getters they read: externalName comes from getName and
         * externalPhotoUrl comes from getAvatarUrl.
         */
        public InvitationParticipant(ParticipantInvited invited) {
            externalId = Opt.of(invited.getParticipant()).then(ParticipantInfo::getExternalId).orNull();
            externalName = Opt.of(invited.getParticipant()).then(ParticipantInfo::getName).orNull();
            externalPhotoUrl = Opt.of(invited.getParticipant()).then(ParticipantInfo::getAvatarUrl).orNull();
            permissions = invited.getPermissions();
        }
    }

    class ForwardingStrategyParameters {
        /**
         * The 16 is only a starting value; the ForwardingStrategy constructor always replaces it
         * with its max argument.
         */
        public int maxActiveStreams = 16;
    }

    class ForwardingStrategy {
        public final VideoForwardingStrategy type;
        public final ForwardingStrategyParameters params = new ForwardingStrategyParameters();
        public final List<String> forwardingVideoList;

        public ForwardingStrategy(VideoForwardingStrategy type, int max, List<String> list) {
            this.type = type;
            this.params.maxActiveStreams = max;
            this.forwardingVideoList = list;
        }
    }

    class ForwardingStrategyBody {
        /**
         * Wraps the strategy in an outer object, so the payload nests type,
         * params.maxActiveStreams and forwardingVideoList under forwardingStrategy.
         */
        public final ForwardingStrategy forwardingStrategy;

        public ForwardingStrategyBody(VideoForwardingStrategy type, int max, List<String> list) {
            this.forwardingStrategy = new ForwardingStrategy(type, max, list);
        }
    }
}
