/*
 * Modes passed to call-SDK registration, naming what to do along with initialising.
 */
package belvitec.engVarta.app.Enums;

public enum SDK_INIT {
    INIT,
    INIT_AND_SPEED_TEST,
    INIT_AND_AVAILABLE_EXPERT,
    CALL_INIT_USER,
    CALL_INIT_EXPERT,
    CALL_INIT_PEER,
    INIT_AND_JOIN
}
