/*
 * Hands an index to a MusicPlayActivity seek task as a Runnable. Kind 0 calls seekBackwardTo on a
 * BackwardSeekTask; any other kind calls seekForwardTo on a ForwardSeekTask.
 */
package belvitec.engVarta.app.Activities;

/**
 * Runnable that passes an index to {@link BackwardSeekTask} or
 * {@link ForwardSeekTask}, chosen by kind.
 */
public final class MusicPlayRunnable implements Runnable {

    static final int KIND_BACKWARD = 0;
    static final int KIND_FORWARD  = 1;

    public final int kind;
    public final Runnable task;
    public final int index;

    /**
     * The task is accepted as a plain Runnable, so nothing checks at construction that it matches
     * kind; a mismatch only throws ClassCastException when run executes.
     */
    public MusicPlayRunnable(Runnable task, int index, int kind) {
        this.kind = kind;
        this.task = task;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_BACKWARD: ((MusicPlayActivity.BackwardSeekTask) task).seekBackwardTo(index); break;
            case KIND_FORWARD:
            default:            ((MusicPlayActivity.ForwardSeekTask) task).seekForwardTo(index); break;
        }
    }
}
