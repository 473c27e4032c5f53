/*
 * Holds demo settings, at present just a spatial-audio flag that defaults to false, built through
 * the nested Builder because the constructor is private; the builder writes the field through a
 * package-level static helper.
 */
package com.calvofen.sdk.models;

public class DemoOptions {
    private boolean spatialAudio;

    private DemoOptions() {
        //use DemoOptions.Builder.
    }

    public boolean isSpatialAudio() {
        return spatialAudio;
    }


    public static class Builder {
        private final DemoOptions options;

        public Builder() {
            options = new DemoOptions();
        }

        /**
         * Returns the builder's single instance, not a copy, so setter calls made after build
         * still change it.
         */
        public DemoOptions build() {
            return options;
        }

        public Builder setSpatialAudio(boolean spatialAudio) {
            DemoOptions.setSpatialAudio(options, spatialAudio);
            return this;
        }
    }

    //region Builder utils
    static void setSpatialAudio(DemoOptions options, boolean spatialAudio) {
        options.spatialAudio = spatialAudio;
    }

    //endregion
}
