/*
 * Carries one string to BatchActivity as a Runnable, for either processResponse or
 * showNotesAndFaq. The two constructors take the same parameter types in swapped order, and that
 * order alone sets the kind. Passing (activity, text) processes a response, while (text, activity)
 * shows notes and FAQs.
 */
package belvitec.engVarta.app.Activities;

/**
 * Runnable for {@link BatchActivity}; the constructor used picks the kind.
 */
public final class BatchRunnable implements Runnable {

    static final int KIND_PROCESS_RESPONSE     = 0;
    static final int KIND_SHOW_NOTES_AND_FAQS  = 1;

    public final int kind;
    public final BatchActivity activity;
    public final String text;

    /** Constructor for {@link #KIND_PROCESS_RESPONSE}. */
    public BatchRunnable(BatchActivity activity, String text) {
        this.kind = KIND_PROCESS_RESPONSE;
        this.activity = activity;
        this.text = text;
    }

    /** Constructor for {@link #KIND_SHOW_NOTES_AND_FAQS}. */
    public BatchRunnable(String text, BatchActivity activity) {
        this.kind = KIND_SHOW_NOTES_AND_FAQS;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_SHOW_NOTES_AND_FAQS: activity.showNotesAndFaq(text); break;
            case KIND_PROCESS_RESPONSE:
            default:                       activity.processResponse(text);  break;
        }
    }
}
