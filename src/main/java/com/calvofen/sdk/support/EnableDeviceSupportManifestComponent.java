/*
 * Registers extra WebRTC hardware codec descriptors at application start, before any call can be
 * placed. Android instantiates this content provider and calls attachInfo while the app starts.
 * attachInfo checks the provider authority, runs init, and only then hands over to the base class.
 * The provider serves no data: every query and change method returns null or 0.
 * HAS_SPECIFIC_DEVICE_MANAGEMENT exposes whether the device-specific patch ran.
 */
package com.calvofen.sdk.support;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.webrtc.CodecDescriptorFactory;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.VideoCodecMimeType;
import org.webrtc.codecs.CodecDescriptor;

public final class EnableDeviceSupportManifestComponent extends ContentProvider {

    private static final String TAG = EnableDeviceSupportManifestComponent.class.getSimpleName();

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        String className = EnableDeviceSupportManifestComponent.class.getName();
        // A missing ProviderInfo stops startup with a message that names this component.
        if (info == null) {
            throw new NullPointerException(getComponentName() + " ProviderInfo cannot be null.");
        }
        // So if the authorities equal the library internal ones, the developer forgot to set his applicationId
        String authority = info.authority == null ? "" : info.authority;
        // An authority that still begins with the library's own prefix means the app manifest did
        // not declare the provider under its applicationId, so startup fails with the exact
        // snippet to add.
        if (authority.startsWith(getDefaultAuthority())) {
            throw new IllegalStateException("Incorrect authority provider. Please set into your AndroidManifest the following provider :\n" +
                    "    <application>\n" +
                    "        <provider\n" +
                    "            android:authorities=\"${applicationId}." + getComponentName() + "\"\n" +
                    "            android:name=\"" + className + "\"" +
                    "            android:enabled=\"true\"\n" +
                    "            android:exported=\"false\" />\n" +
                    "    </application>");
        }
        // init runs before super.attachInfo, which is the call that leads to onCreate, so the
        // codec registrations are in place before the provider counts as created.
        init(context);
        super.attachInfo(context, info);
    }

    /**
     * Used in error messages and as the suggested authority suffix.
     */
    protected String getComponentName() {
        return EnableDeviceSupportManifestComponent.class.getSimpleName();
    }

    /**
     * Authority prefix that marks an undeclared, library-default provider entry.
     */
    protected String getDefaultAuthority() {
        return "com.calvofen.support.";
    }

    protected void init(Context context) {
        // Each step catches its own exceptions, so a failure in one registration does not skip the
        // ones after it.
        addImproperNexus7BlacklistFlagRegistration();
        addMissingQComCodecRegistration();
        addMissingAmazonRegistration();
        addMissingHisiCodecRegistration();
    }

    /**
     * On the Nexus 7 (razor), replaces WebRTC's list of models excluded from H264 hardware encoding.
     */
    private void addImproperNexus7BlacklistFlagRegistration() {
        Log.d(TAG, "addImproperNexus7BlacklistFlagRegistration() called");
        try {
            // Both model and product must match; any other device only gets the flag reset to
            // false.
            if (("Nexus 7".equals(Build.MODEL)) && ("razor".equals(Build.PRODUCT))) {
                // The field is private and static in WebRTC's encoder factory, so reflection is
                // used and set receives null as the target instance.
                Field H264_HW_EXCEPTION_MODELS = org.webrtc.HardwareVideoEncoderFactory.class.getDeclaredField("H264_HW_EXCEPTION_MODELS");
                H264_HW_EXCEPTION_MODELS.setAccessible(true);
                H264_HW_EXCEPTION_MODELS.set(null, Arrays.asList("SAMSUNG-SGH-I337", "Nexus 4"));
                // Access is switched back off once the list is replaced.
                H264_HW_EXCEPTION_MODELS.setAccessible(false);
                // The flag is only set after the replacement succeeded; if reflection throws, the
                // catch leaves it at its earlier value.
                HAS_SPECIFIC_DEVICE_MANAGEMENT = true;
            } else {
                HAS_SPECIFIC_DEVICE_MANAGEMENT = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the HiSilicon encoder (H264 and VP8) and decoder manually
     */
    private void addMissingHisiCodecRegistration() {
        Log.d(TAG, "addMissingHisiCodecRegistration() called, first seen for VOG-L29 device");
        try {
            // The name prefix, the number 19 and the encoder/decoder flag are passed straight to
            // WebRTC's CodecDescriptor.
            CodecDescriptor h264Encoder = new CodecDescriptor("OMX.hisi.video.encoder.", 19, true);
            CodecDescriptor h264Decoder = new CodecDescriptor("OMX.hisi.video.decoder.", 19, false);
            CodecDescriptorFactory.getEncoders(VideoCodecMimeType.H264).register(h264Encoder);
            // The same encoder descriptor is also registered for VP8, so this vendor prefix is
            // offered for both H264 and VP8 encoding.
            CodecDescriptorFactory.getEncoders(VideoCodecMimeType.VP8).register(h264Encoder);
            CodecDescriptorFactory.getDecoders().register(h264Decoder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the MTK H264 encoder and decoder manually
     */
    private void addMissingAmazonRegistration() {
        Log.d(TAG, "addMissingAmazonRegistration() called, first seen for Amazon device");
        try {
            // Only an H264 encoder is added here, along with the shared decoder list.
            CodecDescriptor h264Encoder = new CodecDescriptor("OMX.MTK.VIDEO.ENCODER.", 19, true);
            CodecDescriptor h264Decoder = new CodecDescriptor("OMX.MTK.VIDEO.DECODER.", 19, false);
            CodecDescriptorFactory.getEncoders(VideoCodecMimeType.H264).register(h264Encoder);
            CodecDescriptorFactory.getDecoders().register(h264Decoder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the Qualcomm H264 encoder and decoder manually
     */
    private void addMissingQComCodecRegistration() {
        Log.d(TAG, "addMissingQComCodecRegistration() called, first seen for razor device");
        try {
            CodecDescriptor h264Encoder = new CodecDescriptor("OMX.qcom.video.encoder.", 19, true);
            CodecDescriptor h264Decoder = new CodecDescriptor("OMX.qcom.video.decoder.", 19, false);
            CodecDescriptorFactory.getEncoders(VideoCodecMimeType.H264).register(h264Encoder);
            CodecDescriptorFactory.getDecoders().register(h264Decoder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and public so other code can read it; only written by the Nexus 7 step during
     * attachInfo.
     */
    public static boolean HAS_SPECIFIC_DEVICE_MANAGEMENT = false;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful load; the provider holds no state to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
