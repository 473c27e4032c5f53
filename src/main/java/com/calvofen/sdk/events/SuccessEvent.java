/*
 * A BaseEvent that carries an optional message; its type lookup is not meant to be called, so it
 * only logs a debug line and returns a placeholder string.
 */
package com.calvofen.sdk.events;

import com.calvofen.sdk.logger.CalvofenLogger;

public class SuccessEvent extends BaseEvent {

    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());

    public SuccessEvent() {
        super();
    }

    @Override
    public String getType() {
        logger.d("getType: INVALID CALL FOR " + getClass().getSimpleName());
        return "INVALID TYPE";
    }

    public SuccessEvent(String message) {
        super(message);
    }
}
