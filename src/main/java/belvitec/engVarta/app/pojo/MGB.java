/*
 * Holds one record's worth of string, boolean and int values behind getters and setters, with no
 * logic between them. Nine string fields plus accumulatedLeavesCount and canCancelLeave are public
 * and start as empty strings or false, so callers may read or write them directly as well as
 * through the accessors. The remaining fields are private and start as null, false or 0 until set.
 * No method checks, converts or links values, so any consistency among them is up to the code that
 * fills the object.
 */
package belvitec.engVarta.app.pojo;

public class MGB {

    /**
     * Amounts and penalties are kept as text, so a caller that does arithmetic must parse them and
     * handle the empty-string default that a fresh instance returns.
     */
    public String LongTerm = "", ReservedId = "", AutoRenew="", ReservedDate = "", AutoRenewDate = "",
    LongTermMBGAmount ="", LongTermMBGMaxPenalty = "", LongTermMBGPerIncidentPenalty = "",
    mbgClaimID = "";

    /**
     * Reads the same field as getAccumulatedLeavesCount, so the two getter names return the same
     * value.
     */
    public String getAccumulatedLeaves() {
        return accumulatedLeavesCount;
    }

    /**
     * Writes the same field as setAccumulatedLeavesCount, so whichever of the two setters runs
     * last decides the value.
     */
    public void setAccumulatedLeaves(String accumulatedLeavesCount) {
        this.accumulatedLeavesCount = accumulatedLeavesCount;
    }

    /**
     * Public and shared by two accessor pairs, so a direct assignment is seen by all four methods.
     */
    public String accumulatedLeavesCount = "";

    public boolean isCanCancelLeave() {
        return canCancelLeave;
    }

    public void setCanCancelLeave(boolean canCancelLeave) {
        this.canCancelLeave = canCancelLeave;
    }

    /**
     * Stays false until setCanCancelLeave or a direct assignment changes it.
     */
    public boolean canCancelLeave = false;

    public String getMbgClaimID() {
        return mbgClaimID;
    }

    public void setMbgClaimID(String mbgClaimID) {
        this.mbgClaimID = mbgClaimID;
    }

    public String getLongTerm() {
        return LongTerm;
    }

    public void setLongTerm(String longTerm) {
        LongTerm = longTerm;
    }

    public String getReservedId() {
        return ReservedId;
    }

    public void setReservedId(String reservedId) {
        ReservedId = reservedId;
    }

    public String getAutoRenew() {
        return AutoRenew;
    }

    public void setAutoRenew(String autoRenew) {
        AutoRenew = autoRenew;
    }

    public String getReservedDate() {
        return ReservedDate;
    }

    public void setReservedDate(String reservedDate) {
        ReservedDate = reservedDate;
    }

    public String getAutoRenewDate() {
        return AutoRenewDate;
    }

    public void setAutoRenewDate(String autoRenewDate) {
        AutoRenewDate = autoRenewDate;
    }

    public String getLongTermMBGAmount() {
        return LongTermMBGAmount;
    }

    public void setLongTermMBGAmount(String longTermMBGAmount) {
        LongTermMBGAmount = longTermMBGAmount;
    }

    public String getLongTermMBGMaxPenalty() {
        return LongTermMBGMaxPenalty;
    }

    public void setLongTermMBGMaxPenalty(String longTermMBGMaxPenalty) {
        LongTermMBGMaxPenalty = longTermMBGMaxPenalty;
    }

    public String getLongTermMBGPerIncidentPenalty() {
        return LongTermMBGPerIncidentPenalty;
    }

    public void setLongTermMBGPerIncidentPenalty(String longTermMBGPerIncidentPenalty) {
        LongTermMBGPerIncidentPenalty = longTermMBGPerIncidentPenalty;
    }

    /**
     * The private fields keep Java defaults (null for strings, false, 0) rather than the empty
     * strings used by the public fields, so getters such as getId or getStartDate return null on a
     * fresh instance.
     */
    private String id,leaveDate,SlotTimeText;
    private boolean available;
    private String startDate,endDate;
    private String startTime,endTime;
    private String expertId;
    private String penalty_amount;
    /**
     * Int values are not range-checked, so a negative count is stored exactly as given.
     */
    private int remaining_seats;

    public int getSlots_available() {
        return slots_available;
    }

    public void setSlots_available(int slots_available) {
        this.slots_available = slots_available;
    }

    public int getSlots_taken() {
        return slots_taken;
    }

    public void setSlots_taken(int slots_taken) {
        this.slots_taken = slots_taken;
    }

    /**
     * slots_available and slots_taken are set independently, and nothing here keeps them
     * consistent with each other or with remaining_seats.
     */
    private int slots_available;
    private int slots_taken;

    public String getAccumulatedLeavesCount() {
        return accumulatedLeavesCount;
    }

    public void setAccumulatedLeavesCount(String accumulatedLeavesCount) {
        this.accumulatedLeavesCount = accumulatedLeavesCount;
    }

    /**
     * These flags all start false and are read through is-prefixed getters such as isOpening_soon
     * and isAlreadyReserved.
     */
    private boolean opening_soon;
    private boolean mySlots;
    private boolean AlreadyReserved;

    private boolean status;

    public boolean isMySlots() {
        return mySlots;
    }

    public void setMySlots(boolean mySlots) {
        this.mySlots = mySlots;
    }

    public String getSlotTimeText() {
        return SlotTimeText;
    }

    public void setSlotTimeText(String slotTimeText) {
        SlotTimeText = slotTimeText;
    }

    public boolean isOpening_soon() {
        return opening_soon;
    }

    public void setOpening_soon(boolean opening_soon) {
        this.opening_soon = opening_soon;
    }

    public int getRemaining_seats() {
        return remaining_seats;
    }

    public void setRemaining_seats(int remaining_seats) {
        this.remaining_seats = remaining_seats;
    }

    public String getPenalty_amount() {
        return penalty_amount;
    }

    public void setPenalty_amount(String penalty_amount) {
        this.penalty_amount = penalty_amount;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAlreadyReserved() {
        return AlreadyReserved;
    }

    public void setAlreadyReserved(boolean alreadyReserved) {
        AlreadyReserved = alreadyReserved;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
