/*
 * Plain data holder for the result of replaying a conference: its alias, id, owner token and two
 * flags.
 */
package com.calvofen.sdk.events.restapi;

import com.calvofen.sdk.utils.InternalEvent;

@InternalEvent
public class ReplayConferenceResult {

    public boolean isNew;

    public boolean isProtected;

    public String conferenceAlias;

    public String conferenceId;

    public String ownerToken;
}
