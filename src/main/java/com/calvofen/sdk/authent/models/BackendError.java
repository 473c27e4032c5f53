/*
 * Holds an error payload that Jackson decodes from the JSON keys error_reason, error_code and
 * error_description, ignoring any other keys. It also defines constants for known error codes to
 * compare against errorCode.
 */
package com.calvofen.sdk.authent.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** @pdk-export */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BackendError {

    /** @pdk-export */
    public static final int CODE_ILLEGAL_ARGUMENT = 90;

    /** @pdk-export */
    public static final int CODE_CONFERENCE_NOT_FOUND = 100;

    /**
     * Only this code is checked by isUserAuthenticationIssue; the other constants are there for
     * callers to compare against.
     */
    public static final int CODE_USER_SESSION_INVALID_TOKEN = 89;

    /** @pdk-export */
    public static final int CODE_PARTICIPANT_INFO_TOO_LARGE = 1001;

    /** @pdk-export */
    public static final int CODE_HLS_STARTED = 312;
    /** @pdk-export */
    public static final int CODE_HLS_NOT_STARTED = 311;

    /** @pdk-export */
    @JsonProperty("error_reason")
    public String errorReason;

    /** @pdk-export */
    @JsonProperty("error_code")
    public int errorCode;

    /** @pdk-export */
    @JsonProperty("error_description")
    public String errorDescription;

    /**
     * True only when errorCode equals 89. An absent error_code leaves the int at 0, so this reads
     * false.
     */
    public boolean isUserAuthenticationIssue() {
        return CODE_USER_SESSION_INVALID_TOKEN == errorCode;
    }

    @Override
    public String toString() {
        return "ServerErrorMessage{" +
                "errorReason='" + errorReason + '\'' +
                ", errorCode=" + errorCode +
                ", errorDescription='" + errorDescription + '\'' +
                '}';
    }
}
