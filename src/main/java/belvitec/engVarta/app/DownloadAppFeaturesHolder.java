package belvitec.engVarta.app;

/**
 * Holds a single DownloadAppFeatures value, fixed once at construction.
 */
public final class DownloadAppFeaturesHolder implements h8.d_2 {
    public final DownloadAppFeatures downloadAppFeatures;

    public DownloadAppFeaturesHolder(DownloadAppFeatures downloadAppFeatures){
        this.downloadAppFeatures = downloadAppFeatures;

    }

}
