/*
 * Jackson-mapped event carrying a conference id and a list of forwarded video ids. getType returns
 * the same name as the @JsonTypeName annotation.
 */
package com.calvofen.sdk.events.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.utils.InternalEvent;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("VideoForwardedChanged")
@InternalEvent
public class VideoForwardedChangedEvent extends Event {
    public String conferenceId;
    public ArrayList<String> videoForwardedId;

    @Override
    public String getType() {
        return "VideoForwardedChanged";
    }

}
