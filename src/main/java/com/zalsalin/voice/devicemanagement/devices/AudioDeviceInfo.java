/*
 * Describes one audio device as a mutable record: type code, name, input and output ids, active
 * flag, input and output channel layouts, vendor and product ids, and the matching platform device
 * objects. Every setter returns this, so callers build a record by chaining setters on the no-arg
 * constructor, which is also how copy works. The nested ChannelLayout pairs a channel count with a
 * channel mask and is compared by both values. equals and hashCode use the descriptive fields but
 * not the platform device objects. typeToString turns the type code into readable text for dump
 * and toString.
 */
package com.zalsalin.voice.devicemanagement.devices;

import com.zalsalin.voice.devicemanagement.utils.Copyable;
import com.zalsalin.voice.devicemanagement.utils.Utils;

import java.util.Objects;

/**
 * AudioDeviceInfo provides information about an audio device such as vendor, product, names, id and
 * attributes.
 */
public final class AudioDeviceInfo implements Copyable<AudioDeviceInfo> {

  /**
   * Type codes understood by typeToString and the isType checks; setType accepts any int, and
   * codes outside this set print as Undefined.
   */
  public static final int TYPE_UNKNOWN = 0;

  public static final int TYPE_BUILTIN_EARPIECE = 1;

  public static final int TYPE_BUILTIN_SPEAKER = 2;

  public static final int TYPE_WIRED_HEADSET = 3;

  public static final int TYPE_WIRED_HEADPHONES = 4;

  public static final int TYPE_BLUETOOTH_SCO = 7;

  public static final int TYPE_USB_DEVICE = 11;

  /** Device type, one of the TYPE_ constants */
  private int mType;

  /** Device name */
  private String mName;

  /** Product vendor id */
  private int mVendorId;

  /** Product id */
  private int mProductId;

  /** Input Id */
  private int mInputId;

  /** Output Id */
  private int mOutputId;

  /** Input core audio device */
  private android.media.AudioDeviceInfo mInputDevice;

  /** Output core audio device */
  private android.media.AudioDeviceInfo mOutputDevice;

  /** Indicates whether or not the Audio device is currently active */
  private boolean mIsActive;

  /** The input channel layout for this device */
  private ChannelLayout mInputChannelLayout;

  /** The output channel layout for this device */
  private ChannelLayout mOutputChannelLayout;

  /**
   * Leaves the name and both channel layouts null and every int at 0, so a fresh record has type
   * TYPE_UNKNOWN and is inactive until its setters run.
   */
  public AudioDeviceInfo() {}

  /**
   * Value pair of channel count and channel mask; two layouts are equal only when both numbers
   * match.
   */
  public static final class ChannelLayout implements Copyable<ChannelLayout> {
    /** The number of channels */
    private int mChannelNumber;
    /** The channel mask */
    private int mChannelMask;

    public ChannelLayout(final int channelNumber, final int channelMask) {
      mChannelNumber = channelNumber;
      mChannelMask = channelMask;
    }

    /**
     * Reads both fields straight from the argument, so a null layout throws NullPointerException.
     */
    public ChannelLayout(final ChannelLayout channelLayout) {
      mChannelNumber = channelLayout.mChannelNumber;
      mChannelMask = channelLayout.mChannelMask;
    }

    public ChannelLayout() {}

    @Override
    public boolean equals(Object other) {
      // self check
      if (other == this) {
        return true;
      }
      // null and type check
      if (!(other instanceof ChannelLayout)) {
        return false;
      }
      // cast
      ChannelLayout value = (ChannelLayout) other;
      return mChannelNumber == value.mChannelNumber && mChannelMask == value.mChannelMask;
    }

    @Override
    public int hashCode() {
      // Mixes mask first, then count. Example: mask 3 and count 2 give 31*17+3=530, then
      // 31*530+2=16432.
      int hash = 17;
      hash = 31 * hash + mChannelMask;
      hash = 31 * hash + mChannelNumber;
      return hash;
    }

    @Override
    public String toString() {
      return "ChannelLayout{"
          + "mChannelNumber='"
          + mChannelNumber
          + ", mChannelMask="
          + mChannelMask
          + "}";
    }

    @Override
    public ChannelLayout copy() {
      // Returns a new layout holding the same two numbers, so later changes to either object do
      // not reach the other.
      return new ChannelLayout(mChannelNumber, mChannelMask);
    }
  }

  /**
   * Maps each known code to its name followed by the number in parentheses. Example: 3 gives
   * TYPE_WIRED_HEADSET(3), while 5 falls through to Undefined(5).
   */
  public static String typeToString(int type) {
    switch (type) {
      case TYPE_UNKNOWN:
        return "TYPE_UNKNOWN(0)";
      case TYPE_BUILTIN_EARPIECE:
        return "TYPE_BUILTIN_EARPIECE(1)";
      case TYPE_BUILTIN_SPEAKER:
        return "TYPE_BUILTIN_SPEAKER(2)";
      case TYPE_WIRED_HEADSET:
        return "TYPE_WIRED_HEADSET(3)";
      case TYPE_WIRED_HEADPHONES:
        return "TYPE_WIRED_HEADPHONES(4)";
      case TYPE_BLUETOOTH_SCO:
        return "TYPE_BLUETOOTH_SCO(7)";
      case TYPE_USB_DEVICE:
        return "TYPE_USB_DEVICE(11)";
      default:
        return "Undefined(" + type + ")";
    }
  }

  /**
   * Emits eleven lines, one per field, each prefixed with linePrefix and ended with a newline; a
   * null channel layout prints as null through string concatenation.
   */
  public String dump(final String linePrefix, final String lastLineSuffix) {
    return linePrefix + "mName=" + mName + "\n" +
            linePrefix + "mType=" + typeToString(mType) + "\n" +
            linePrefix + "mInputId=" + mInputId + "\n" +
            linePrefix + "mOutputId=" + mOutputId + "\n" +
            linePrefix + "mIsActive=" + mIsActive + "\n" +
            linePrefix + "mInputChannelLayout=" + mInputChannelLayout + "\n" +
            linePrefix + "mOutputChannelLayout=" + mOutputChannelLayout + "\n" +
            linePrefix + "mVendorId=" + mVendorId + "\n" +
            linePrefix + "mProductId=" + mProductId + "\n" +
            linePrefix + "mInputDevice=" + Utils.printAudioDeviceInfo(mInputDevice) + "\n" +
            linePrefix + "mOutputDevice=" + Utils.printAudioDeviceInfo(mOutputDevice) + "\n";
  }

  /**
   * Compares name, type, ids, active flag, channel layouts, vendor and product ids, but not the
   * platform devices. It calls equals on this object's name and layouts, so these must be set
   * first, or it throws NullPointerException.
   */
  @Override
  public boolean equals(Object other) {
    // self check
    if (other == this) {
      return true;
    }
    // null and type check
    if (!(other instanceof AudioDeviceInfo)) {
      return false;
    }
    // cast
    AudioDeviceInfo value = (AudioDeviceInfo) other;
    return mName.equals(value.mName) &&
            mType == value.mType &&
            mInputId == value.mInputId &&
            mOutputId == value.mOutputId &&
            mIsActive == value.mIsActive &&
            mInputChannelLayout.equals(value.mInputChannelLayout) &&
            mOutputChannelLayout.equals(value.mOutputChannelLayout) &&
            mVendorId == value.mVendorId &&
            mProductId == value.mProductId;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so records equal by equals also hash equally. Like equals,
    // it throws if the name or a layout is still null.
    int hash = 17;
    hash = 31 * hash + mName.hashCode();
    hash = 31 * hash + mType;
    hash = 31 * hash + mInputId;
    hash = 31 * hash + mOutputId;
    hash = 31 * hash + (mIsActive ? 1 : 0);
    hash = 31 * hash + mInputChannelLayout.hashCode();
    hash = 31 * hash + mOutputChannelLayout.hashCode();
    hash = 31 * hash + mVendorId;
    hash = 31 * hash + mProductId;
    return hash;
  }

  /**
   * The getters hand out the stored references, so changing a returned ChannelLayout changes this
   * record.
   */
  public ChannelLayout inputChannelLayout() {
    return mInputChannelLayout;
  }

  public int inputId() {
    return mInputId;
  }

  public boolean isActive() {
    return mIsActive;
  }

  public boolean isTypeBluetoothSco() {
    return TYPE_BLUETOOTH_SCO == mType;
  }

  public boolean isTypeBuiltinEarpiece() {
    return TYPE_BUILTIN_EARPIECE == mType;
  }

  public boolean isTypeBuiltinSpeaker() {
    return TYPE_BUILTIN_SPEAKER == mType;
  }

  public boolean isTypeUnknown() {
    return TYPE_UNKNOWN == mType;
  }

  public boolean isTypeUsbDevice() {
    return TYPE_USB_DEVICE == mType;
  }

  public boolean isTypeWiredHeadphones() {
    return TYPE_WIRED_HEADPHONES == mType;
  }

  public boolean isTypeWiredHeadset() {
    return TYPE_WIRED_HEADSET == mType;
  }

  public String name() {
    return mName;
  }

  public ChannelLayout outputChannelLayout() {
    return mOutputChannelLayout;
  }

  public int outputId() {
    return mOutputId;
  }

  public int productId() {
    return mProductId;
  }

  public AudioDeviceInfo setInputChannelLayout(final ChannelLayout inputChannelLayout) {
    mInputChannelLayout = inputChannelLayout;
    return this;
  }

  public AudioDeviceInfo setInputDevice(android.media.AudioDeviceInfo inputDevice) {
    mInputDevice = inputDevice;
    return this;
  }

  public AudioDeviceInfo setInputId(final int inputId) {
    mInputId = inputId;
    return this;
  }

  public AudioDeviceInfo setIsActive(final boolean activeStatus) {
    mIsActive = activeStatus;
    return this;
  }

  /**
   * The name setter is the only one that rejects null; it throws NullPointerException, while every
   * other setter stores null or any int unchecked.
   */
  public AudioDeviceInfo setName(String name) {
    mName = Objects.requireNonNull(name);
    return this;
  }

  public AudioDeviceInfo setOutputChannelLayout(final ChannelLayout outputChannelLayout) {
    mOutputChannelLayout = outputChannelLayout;
    return this;
  }

  public AudioDeviceInfo setOutputDevice(android.media.AudioDeviceInfo outputDevice) {
    mOutputDevice = outputDevice;
    return this;
  }

  public AudioDeviceInfo setOutputId(final int outputId) {
    mOutputId = outputId;
    return this;
  }

  public AudioDeviceInfo setProductId(final int productId) {
    mProductId = productId;
    return this;
  }

  /**
   * No range check: any int is stored, and isTypeUnknown is true only for 0, not for other
   * unlisted codes.
   */
  public AudioDeviceInfo setType(final int type) {
    mType = type;
    return this;
  }

  public AudioDeviceInfo setVendorId(final int vendorId) {
    mVendorId = vendorId;
    return this;
  }

  @Override
  public String toString() {
    return "AudioDeviceInfo{"
        + "mName='"
        + mName
        + "', "
        + "mType="
        + typeToString(mType)
        + ", "
        + "mInputId="
        + mInputId
        + ", "
        + "mOutputId="
        + mOutputId
        + ", "
        + "mIsActive="
        + mIsActive
        + ", "
        + "mInputChannelLayout="
        + mInputChannelLayout
        + ", "
        + "mOutputChannelLayout="
        + mOutputChannelLayout
        + ", "
        + "mVendorId="
        + mVendorId
        + ", "
        + "mProductId="
        + mProductId
        + ", "
        + "mInputDevice="
        + Utils.printAudioDeviceInfo(mInputDevice)
        + ", "
        + "mOutputDevice="
        + Utils.printAudioDeviceInfo(mOutputDevice)
        + "}";
  }

  public int type() {
    return mType;
  }

  public int vendorId() {
    return mVendorId;
  }

  @Override
  public AudioDeviceInfo copy() {
    // The setters store references, so the copy shares the same ChannelLayout objects and platform
    // device objects as this record. Only the primitive fields and name reference are independent
    // slots. setName throws here if this record's name is null.
    return new AudioDeviceInfo()
        .setName(mName)
        .setType(mType)
        .setInputId(mInputId)
        .setOutputId(mOutputId)
        .setIsActive(mIsActive)
        .setInputChannelLayout(mInputChannelLayout)
        .setOutputChannelLayout(mOutputChannelLayout)
        .setVendorId(mVendorId)
        .setProductId(mProductId)
        .setInputDevice(mInputDevice)
        .setOutputDevice(mOutputDevice);
  }
}
