/*
 * Describes the device's video codecs for telemetry as a name, an encoder flag and the first MIME
 * type. list reads the codecs from WebRTC's helper and returns null below Jelly Bean or when any
 * exception is thrown.
 */
package com.calvofen.sdk.services.telemetry.codec;

import android.media.MediaCodecInfo;
import android.os.Build;

import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.MediaCodecVideoHelperFactory;

public class Codec {

    public String name; // "c2.google.avc.decoder",
    public boolean encoder; // true
    public String mime; // video/avc

    public Codec(String name, boolean encoder, List<String> types) {
        this.name = name;
        this.encoder = encoder;

        // Only the first type is kept, and an empty list gives null.
        this.mime = Opt.of(types).then(types1 -> types1.size() > 0 ? types1.get(0) : null).orNull();
    }

    public static List<Codec> list() {
        try {
            final ArrayList<MediaCodecInfo> infos = MediaCodecVideoHelperFactory.getCodecs();
            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                return Map.<MediaCodecInfo, Codec>map(infos, info -> {
                    // Capabilities are looked up for each supported type, and null results are
                    // dropped before the MIME types are read.
                    List<MediaCodecInfo.CodecCapabilities> capabilitiesList = Map.filter(
                            Map.map(info.getSupportedTypes(), type -> info.getCapabilitiesForType(type)),
                            capabilities -> null != capabilities);

                    if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                        List<String> mimes = Map.<MediaCodecInfo.CodecCapabilities, String>map(
                                capabilitiesList,
                                MediaCodecInfo.CodecCapabilities::getMimeType);

                        return new Codec(info.getName(), info.isEncoder(), mimes);
                    } else {
                        // Before Lollipop the codec is built without a type list.
                        return new Codec(info.getName(), info.isEncoder(), null);
                    }
                });
            } else return null;
        } catch (Exception unsupported) {
            return null;
        }
    }
}
