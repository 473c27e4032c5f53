/*
 * Adjusts the camera capture format to the bandwidth announced in an SDP answer. updateSDP takes
 * the first trimmed line starting with "b=AS:" and parses the number after it as a bitrate. It
 * picks a format through getHighest, then asks the camera capturer provider to change format only
 * when width, height or fps differ from the last format applied. Parsing and provider errors are
 * caught and printed.
 */
package com.calvofen.sdk.services.media;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.logger.CalvofenLogger;
import com.calvofen.sdk.media.camera.CameraCapturerProvider;

public class DefaultVideoAdapter implements VideoAdapter {
    private final CalvofenLogger logger = new CalvofenLogger(getClass().getSimpleName());
    /**
     * Static, so it switches the debug output of every instance at once.
     */
    public static boolean log = false;

    /**
     * Fallback returned whenever no entry in list has a bitrate at or under the announced one.
     */
    public static final VideoFormat DEFAULT = new VideoFormat(384, 480, 360, 25);

    /**
     * getHighest returns the first entry whose bitrate fits, so the order of entries decides the
     * choice; the array starts empty.
     */
    private VideoFormat[] list = new VideoFormat[0];

    /**
     * Stops the same size and frame rate from being reapplied on every SDP update. Only width,
     * height and fps are compared.
     */
    private VideoFormat lastUsedVideoFormat;

    @Override
    public void reset() {

    }

    @Override
    public void updateSDP(String answer) {
        log("updating SDP");
        log(answer);
        String found = found_bitrate(answer);
        log("found : " + found);
        if (null != found) {
            try {
                // For example, the line "b=AS:500" gives 500; a non-numeric value throws
                // NumberFormatException, which the catch below handles.
                int bitrate = bitrate(found);

                VideoFormat highest = getHighest(bitrate);
                log("found highest " + highest.bitrate + " " + highest.width + " " + highest.height);

                CameraCapturerProvider provider = getVideoCapturerProvider();

                if (null != provider) {
                    if (null == lastUsedVideoFormat || !lastUsedVideoFormat.equals(highest)) {
                        log("updating provider");
                        lastUsedVideoFormat = highest;
                        provider.changeCaptureFormat(highest.width, highest.height, highest.fps);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            log("not found");
        }
    }

    /**
     * With the empty list this returns DEFAULT for any bitrate.
     */
    private VideoFormat getHighest(int bitrate) {
        for (VideoFormat format : list) {
            if (format.bitrate <= bitrate) return format;
        }
        return DEFAULT;
    }

    /**
     * Trimming strips the carriage return left by CRLF line endings, so the prefix test at index 0
     * and the integer parse see clean text.
     */
    private String[] split(String in) {
        String[] split = in.split("\n");
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].trim();
        }
        return split;
    }

    private boolean find(String line) {
        return line.indexOf("b=AS:") == 0;
    }

    private int bitrate(String line) {
        // Skips the five characters of "b=AS:".
        return Integer.parseInt(line.substring(5));
    }

    private String found_bitrate(String answer) {
        String[] split = split(answer);
        for (String line : split) {
            if (find(line)) return line;
        }
        return null;
    }

    private CameraCapturerProvider getVideoCapturerProvider() {
        return CalvofenSDK.mediaDevice()
                .getVideoCapturerProvider(MediaStreamType.Camera);
    }

    private void log(String message) {
        if (log) logger.d("log: " + message);
    }

    public static class VideoFormat {

        public int bitrate, width, height, fps;

        public VideoFormat(int bitrate, int width, int height, int fps) {
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
            this.fps = fps;
        }

        /**
         * Takes a VideoFormat parameter, so it is used only where the static type is VideoFormat,
         * as in updateSDP. Bitrate is not compared.
         */
        public boolean equals(VideoFormat videoFormat) {
            return this.width == videoFormat.width &&
                    this.height == videoFormat.height &&
                    this.fps == videoFormat.fps;
        }
    }
}
