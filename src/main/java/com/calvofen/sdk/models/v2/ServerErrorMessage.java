/*
 * Holds a server error read from JSON under the keys error_reason, error_code and
 * error_description, with equality and hashing over all three fields. Keys the class does not
 * declare are skipped because of the Jackson ignoreUnknown setting.
 */
package com.calvofen.sdk.models.v2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerErrorMessage implements Serializable {

    @JsonProperty("error_reason")
    public final String errorReason;

    @JsonProperty("error_code")
    public final int errorCode;

    @JsonProperty("error_description")
    public final String errorDescription;

    /**
     * These defaults stand for any key missing from the JSON: empty reason and description, and
     * code -1.
     */
    public ServerErrorMessage() {
        this.errorReason = "";
        this.errorCode = -1;
        this.errorDescription = "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerErrorMessage)) return false;

        ServerErrorMessage that = (ServerErrorMessage) o;

        if (!errorReason.equals(that.errorReason)) return false;
        if (errorCode != that.errorCode) return false;
        return errorDescription.equals(that.errorDescription);

    }

    @Override
    public int hashCode() {
        // For the defaults, the empty strings hash to 0, so result goes 31, then 31*31-1 = 960,
        // then 31*960 = 29760.
        int result = 31 + errorReason.hashCode();
        result = 31 * result + errorCode;
        result = 31 * result + errorDescription.hashCode();
        return result;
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
