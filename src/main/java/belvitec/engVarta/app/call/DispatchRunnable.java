package belvitec.engVarta.app.call;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 runs the default branch, so target must then be a Calvofen or
        // the cast throws.
        switch (this.kind) {
            case 0:
                DebouncedAudioDeviceListener.runDebouncedHandler((DebouncedAudioDeviceListener) this.target);
                return;
            case 1:
                CallScreenReceiver.showCallConnected((CallScreenReceiver) this.target);
                return;
            default:
                Calvofen.triggerMosUpdate((Calvofen) this.target);
                return;
        }
    }
}
