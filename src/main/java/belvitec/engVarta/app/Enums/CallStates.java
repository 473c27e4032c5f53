/*
 * Names the stages of a call, from creating a conference to hanging up.
 */
package belvitec.engVarta.app.Enums;

public enum CallStates {
    CREATING_CONFERENCE,
    CONFERENCE_JOINED,
    INVITE_SENT,
    RINGING,
    CONNECTING,
    CONNECTED,
    ON_CALL,
    HANGING_UP
}
