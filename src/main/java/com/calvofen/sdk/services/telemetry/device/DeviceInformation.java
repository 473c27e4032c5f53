/*
 * Collects a device description for telemetry and is marked for Jackson to skip unknown
 * properties. The private constructor copies the name, OS and time zone from HardwareInfo and
 * builds a Hardware entry. The public constructors add the codec list and, in full mode, a copy of
 * the component versions. Hardware, Device and Networks are inner classes, so each instance needs
 * an enclosing DeviceInformation. Device reads build properties directly and maps media devices
 * into MediaDeviceJson entries.
 */
package com.calvofen.sdk.services.telemetry.device;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.services.telemetry.codec.Codec;
import com.calvofen.sdk.services.telemetry.network.CarrierInfo;
import com.calvofen.sdk.services.telemetry.network.wifi.Wifi;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInformation {

    /**
     * Stays null unless the object is built in full mode, so the getter can return null.
     */
    private HashMap<String, String> componentsVersion;
    private final String name;
    private final String os;
    private final String timeZone;
    private final Hardware hardware;

    private DeviceInformation(HardwareInfo hardwareInfo) {
        this.name = hardwareInfo.deviceName();
        this.os = hardwareInfo.os();
        this.timeZone = hardwareInfo.tz();
        // RAM is turned into its decimal string and the screen into width x height, so 1080 and
        // 1776 give 1080x1776.
        this.hardware = new Hardware(hardwareInfo.cpu(), hardwareInfo.ram() + "", String.format(Locale.getDefault(), "%dx%d", hardwareInfo.width(), hardwareInfo.height()));
    }

    public DeviceInformation(HardwareInfo hardwareInfo,
                             boolean fullInfoMode,
                             ConcurrentHashMap<String, String> componentsVersion,
                             List<MediaDevice> devices) {
        this(hardwareInfo);

        // Codec.list can return null, which leaves codecs null.
        this.hardware.codecs = Codec.list();
        if (fullInfoMode) {
            // component/version/hash of all libraries used in SDK
            this.componentsVersion = new HashMap<>();
            // In full mode the given map must be non-null, since its entries are read directly.
            // The copy is a plain HashMap, separate from later changes to the source.
            Set<Map.Entry<String, String>> entries = componentsVersion.entrySet();
            for (Map.Entry<String, String> entry : entries)
                this.componentsVersion.put(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    public DeviceInformation(HardwareInfo hardwareInfo,
                             boolean fullInfoMode,
                             ConcurrentHashMap<String, String> componentsVersion,
                             List<MediaDevice> devices,
                             List<CarrierInfo> carriers,
                             Wifi wifi) {
        this(hardwareInfo, fullInfoMode, componentsVersion, devices);
    }

    public HashMap<String, String> getComponentsVersion() {
        return componentsVersion;
    }

    public Hardware getHardware() {
        return hardware;
    }

    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public class Device {

        public Networks networks;

        public String os = "android";
        public long version;
        public String brand;

        public String board; // "goldfish_x86_64"
        public String manufacturer; // "Google"
        public String model; // "Android SDK built for x86_64"
        public List<Codec> codecs;
        public Screen screen;

        public List<MediaDeviceJson> peripherals;

        public Device() {
            // Values are read from android.os.Build. The brand is lower-cased, while board,
            // manufacturer and model keep their case.
            version = Build.VERSION.SDK_INT;
            brand = Build.BRAND.toLowerCase();
            board = Build.BOARD;
            manufacturer = Build.MANUFACTURER;
            model = Build.MODEL;
        }

        public Device(List<Codec> codecs, HardwareInfo hardwareInfo, List<MediaDevice> peripherals) {
            this();

            this.codecs = codecs;

            screen = new Screen(hardwareInfo);
            // Each media device becomes an entry with its id as the name and its type in lower
            // case.
            this.peripherals = com.calvofen.sdk.utils.Map.map(peripherals, MediaDeviceJson::new);
        }

        public class MediaDeviceJson {
            public String name;
            public String type;

            public MediaDeviceJson(MediaDevice mediaDevice) {
                name = mediaDevice.id();
                type = mediaDevice.deviceType().toString().toLowerCase();
            }
        }

        public class Screen {
            public long width; // "1440",
            public long height; // "2880"

            public Screen(HardwareInfo hardwareInfo) {
                // Raw pixel sizes held as numbers, unlike Hardware.screen, which holds them as a
                // formatted string.
                this.width = hardwareInfo.width();
                this.height = hardwareInfo.height();
            }
        }
    }

    public class Hardware {
        public String cpu;          // armeabi-v7a
        public String screen;       // 1080x1776
        public String ram;          // 2359296
        public List<Codec> codecs;

        /**
         * The arguments come in the order cpu, ram, screen, which differs from the field order.
         */
        public Hardware(String cpu, String ram, String screen) {
            this.cpu = cpu;
            this.ram = ram;
            this.screen = screen;
        }
    }

    public class Networks {
        public List<CarrierInfo> carriers;
        public Wifi wifi;

        public Networks(List<CarrierInfo> carriers, Wifi wifi) {
            this.carriers = carriers;
            this.wifi = wifi;
        }
    }
}
