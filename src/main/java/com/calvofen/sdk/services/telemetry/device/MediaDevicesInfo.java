/*
 * Reports the current audio route and camera as a JSON object for telemetry, including only
 * entries that changed since the previous call. The last audio route and camera label are kept in
 * fields, so the first call reports both and later calls may return an empty object. Each entry
 * carries the same group id, built from build properties.
 */
package com.calvofen.sdk.services.telemetry.device;

import android.os.Build;

import com.google.gson.JsonObject;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.media.audio.AudioRoute;
import com.calvofen.sdk.media.camera.CameraCapturerProvider;
import com.calvofen.sdk.media.camera.CameraContext;

public class MediaDevicesInfo {

    private final CameraContext cameraContext;

    private final CameraCapturerProvider cameraCapturerProvider;

    /**
     * Computed once per class load from the manufacturer, model, device name and SDK level, in the
     * form manufacturer model (device) android level.
     */
    private static final String HARDWARE_NAME =
            Build.MANUFACTURER + " " +
             Build.MODEL + " " +
             "(" + Build.DEVICE + ") " +
             "android " + Build.VERSION.SDK_INT;

    private AudioRoute previousAudioRoute = null;

    private String previousCameraDevice = null;

    public MediaDevicesInfo(CameraContext cameraContext,
                            CameraCapturerProvider cameraCapturerProvider) {
        this.cameraContext = cameraContext;
        this.cameraCapturerProvider = cameraCapturerProvider;
    }

    public JsonObject getDevicesInfo(MediaDevice audioRoutes) {
        JsonObject devicesInfo = new JsonObject();

        if (null != audioRoutes) {
            AudioRoute audioRoute = AudioRoute.from(audioRoutes);
            // Routes are compared by identity. When the route is unchanged, or no device is given,
            // the audio entries are left out and the stored route is kept.
            if (audioRoute != previousAudioRoute) {
                JsonObject audio = new JsonObject();
                JsonObject audioOutput = new JsonObject();
                audio.addProperty("groupId", HARDWARE_NAME);
                audio.addProperty("label", audioRoute.name());
                audioOutput.addProperty("groupId", HARDWARE_NAME);
                audioOutput.addProperty("label", audioRoute.name());
                devicesInfo.add("audioInput", audio);
                devicesInfo.add("audioOutput", audioOutput);
                previousAudioRoute = audioRoute;
            }
        }

        String currentCapturerName = this.cameraCapturerProvider.getCurrentCapturerName();
        String currentCameraDeviceLabel;

        // The capturer name must not be null, and an empty name means no camera. For example, a
        // front camera named 1 gives Front facing camera: 1.
        if (!currentCapturerName.isEmpty()) {
            if (this.cameraContext.isFrontFacing(currentCapturerName)) {
                currentCameraDeviceLabel = "Front facing camera: " + currentCapturerName;
            } else {
                currentCameraDeviceLabel = "Back facing camera: " + currentCapturerName;
            }
        } else {
            currentCameraDeviceLabel = "Camera turn off";
        }

        if (!currentCameraDeviceLabel.equals(previousCameraDevice)) {
            JsonObject video = new JsonObject();
            video.addProperty("groupId", HARDWARE_NAME);
            video.addProperty("label", currentCameraDeviceLabel);
            devicesInfo.add("videoInput", video);
            previousCameraDevice = currentCameraDeviceLabel;
        }

        return devicesInfo;
    }
}
