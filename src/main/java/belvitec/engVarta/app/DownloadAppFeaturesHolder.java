/*
 * Keeps a final reference set at construction, so every update Play Core delivers reaches that
 * same DownloadAppFeatures instance unchanged. The holder keeps no state of its own and filters
 * nothing.
 */
package belvitec.engVarta.app;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

/**
 * The split-install listener DownloadAppFeatures registers: hands each state update to it.
 */
public final class DownloadAppFeaturesHolder implements SplitInstallStateUpdatedListener {
    public final DownloadAppFeatures downloadAppFeatures;

    public DownloadAppFeaturesHolder(DownloadAppFeatures downloadAppFeatures){
        this.downloadAppFeatures = downloadAppFeatures;

    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        downloadAppFeatures.onStateUpdate(state);
    }

}
