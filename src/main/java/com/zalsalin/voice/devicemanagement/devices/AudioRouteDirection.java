/*
 * Names a route direction with fixed integer ids, where INPUT_AND_OUTPUT's 3 equals INPUT's 1 plus
 * OUTPUT's 2. findById maps an id back, passing null as the default, and toString appends the id,
 * e.g. OUTPUT(2).
 */
package com.zalsalin.voice.devicemanagement.devices;

import com.zalsalin.voice.devicemanagement.common.IntegerEnumerable;
import com.zalsalin.voice.devicemanagement.common.IntegerEnumerableUtils;

public enum AudioRouteDirection implements IntegerEnumerable {
  NONE(0),
  INPUT(1),
  OUTPUT(2),
  INPUT_AND_OUTPUT(3),
  ;

  private final int mId;

  /**
   * Constructor.
   */
  AudioRouteDirection(int id) {
    mId = id;
  }

  public static AudioRouteDirection findById(int value) {
    return IntegerEnumerableUtils.findById(value, AudioRouteDirection.class, null);
  }

  @Override
  public int getId() {
    return mId;
  }

  @Override
  public String toString() {
    return super.toString() + "(" + mId + ")";
  }
}
