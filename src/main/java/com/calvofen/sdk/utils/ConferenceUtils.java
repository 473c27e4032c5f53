package com.calvofen.sdk.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.exceptions.ConferenceAtMaxCapacityError;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.ConferenceUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class is a toolbox for conference
 */
public class ConferenceUtils {

    //region fields

    public static final int MUTE_FACTOR = 10000, UNMUTE_FACTOR = 1;
    /**
     * Server error code checked only together with HTTP 403 in handleConferenceError.
     */
    public static final int CAPACITY_ERROR = 108;
    public static final int STATUS_FORBIDDEN = 403;

    //endregion

    //region public methods

    /**
     * Check if a user has the conference permission.
     * @param existing Constraint input
     * @param context Context of the application
     * @param permissions Conference permission to be checked
     * @param startWithVideo when true, both audio and video are disabled
     */
    public static void checkAndUpdateConstraints(@NonNull Constraints existing, @NonNull Context context, Set<ConferencePermission> permissions, boolean startWithVideo) {
        // startWithVideo true turns both audio and video off. Otherwise each stays on only if
        // requested and the runtime permission is granted.
        existing.audio = existing.audio && !startWithVideo && Validate.hasMicrophonePermissions(context);
        existing.video = existing.video && !startWithVideo && Validate.hasCameraPermissions(context);
        // permissions must not be null. Conference permissions can only turn a flag off, never
        // back on.
        if(!permissions.contains(ConferencePermission.SEND_AUDIO))
            existing.audio = false;

        if(!permissions.contains(ConferencePermission.SEND_VIDEO))
            existing.video = false;
    }

    /**
     * Find user by ID
     * @param id The conference user ID
     * @param users The user list
     * @return user if exists, null if not found
     */
    public static @Nullable
    ConferenceUser findConferenceUserById(String id, List<ConferenceUser> users) {
        if (null != users) {
            for (ConferenceUser conferenceUser : users) {
                // Ids compare case-insensitively and the first match wins. A null id gives null,
                // and a null element in users would throw.
                if (null != id && id.equalsIgnoreCase(conferenceUser.getUserId()))
                    return conferenceUser;
            }
        }
        return null;
    }

    /**
     * Find participants by ID
     * @param id The conference user ID
     * @param users The user list
     * @return list of participants
     */
    public static @NonNull
    List<Participant> findParticipantsMatching(@Nullable final String id, @Nullable final List<Participant> users) {
        List<Participant> result = new ArrayList<>();
        // A null id or list gives an empty list; the result is never null.
        if (null != id && null != users) {
            for (Participant participant : users) {
                // Every matching participant is kept, so duplicates of one id all appear; null
                // entries are skipped.
                if (null != participant && id.equalsIgnoreCase(participant.getId())) {
                    result.add(participant);
                }
            }
        }

        return result;
    }

    /**
     * Find user by ID
     * @param id The conference user ID
     * @param users The user list
     * @return user if exists, null if not found
     */
    public static @Nullable Participant findUserById(String id, List<Participant> users) {
        if (null != users) {
            for (Participant participant : users) {
                // Returns the first case-insensitive match only. A null element in users would
                // throw on getId.
                if (null != id && id.equalsIgnoreCase(participant.getId()))
                    return participant;
            }
        }
        return null;
    }

    /**
     * Get users in state
     * @param users user list
     * @param state conference participant status
     * @return list of users matching the conference participant status
     */
    public static @Nullable List<Participant> getConferenceUserInState(List<Participant> users, ConferenceParticipantStatus state) {
        List<Participant> list = new ArrayList<>();

        // users and state must not be null; null participants are skipped. Always returns a new
        // list, possibly empty.
        for (Participant participant : users) {
            if (null != participant) {
                if (state.equals(participant.getStatus())) {
                    list.add(participant);
                }
            }
        }
        return list;
    }

    /**
     * Get users in state
     * @param users user list
     * @param state conference participant status
     * @return list of users matching the conference participant status
     */
    public static @Nullable List<Participant> getUserInState(List<Participant> users, ConferenceParticipantStatus state) {
        List<Participant> list = new ArrayList<>();

        // Same rules as getConferenceUserInState: users and state non-null, null entries skipped,
        // new list returned.
        for (Participant participant : users) {
            if (null != participant) {
                if (state.equals(participant.getStatus())) {
                    list.add(participant);
                }
            }
        }
        return list;
    }

    @VisibleForTesting
    public static Throwable handleConferenceError(Throwable throwable) {
        // look at the root cause, but return the original throwable when it does not match
        Throwable cause = throwable;
        // Walks to the deepest cause so an HttpException wrapped by other exceptions is still
        // found.
        while (null != cause.getCause()) {
            cause = cause.getCause();
        }

        if (cause instanceof HttpException) {
            HttpException exceptionRethrow;
            //already http exception
            exceptionRethrow = (HttpException) cause;

            // Only 403 with error code 108 is mapped. Anything else returns the original
            // throwable, not the root cause.
            if (exceptionRethrow.code == STATUS_FORBIDDEN) {
                //conference is at max capacity
                if (exceptionRethrow.error.errorCode == CAPACITY_ERROR) {
                    throwable = new ConferenceAtMaxCapacityError();
                }
            }
        }
        return throwable;
    }

    //endregion

    //region instance

    private ConferenceUtils() {

    }

    //endregion
}
