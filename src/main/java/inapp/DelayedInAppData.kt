/*
 * Pairs a campaign payload with the ScheduledFuture of its delayed display, giving value equality
 * over both fields.
 */
package inapp

import campaigns.CampaignPayload

import java.util.concurrent.ScheduledFuture

class DelayedInAppData(
        val payload: CampaignPayload,
        val scheduledFuture: ScheduledFuture<*>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DelayedInAppData) {
                return false
            }
            other as DelayedInAppData
            if (this.payload != other.payload) {
                return false
            }
            // Entries match only when both payload and future are equal, so the same payload with
            // a different future counts as a different entry.
            return this.scheduledFuture == other.scheduledFuture
        }

        /**
         * Uses the same two fields as equals, so equal entries always hash alike.
         */
        override fun hashCode(): Int {
            return (this.payload.hashCode() * 31) + this.scheduledFuture.hashCode()
        }

        override fun toString(): String {
            return "DelayedInAppData(payload=" + this.payload + ", scheduledFuture=" + this.scheduledFuture + ")"
        }
    }
