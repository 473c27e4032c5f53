/*
 * Collects each keyframe time from the source's int-keyed map with its vector value, easing and
 * arc mode, then adds times 0 and the duration when the map lacks them and sorts the times. The
 * infos map holds entries only for the source's own keyframes, so an added 0 or duration time has
 * none.
 */
package app.animation.vector

import collections.GrowableIntList
import collections.IntKeyMap
import java.util.Arrays
import spec.VectorizedKeyframeSpec

/**
 * Builds a [VectorizedKeyframeSpec] from the keyframes of [source]. The sorted keyframe
 * times always contain 0 and the source's duration.
 */
class VectorizedKeyframeSpecConverter<T, V : AnimationVector>(private val source: KeyframeSource<T>) : SpecConverter<T, V> {

    override fun getDefaultSpec(): VectorizedAnimationSpec<V> {
        return buildSpec(VectorConverterHolder.defaultConverter)
    }

    override fun buildSpec(converter: VectorConverter<T, V>): VectorizedKeyframeSpec<V> {
        val keyframeSource: KeyframeSource<T>
        val map: IntKeyMap<KeyframeEntry<T>?>
        keyframeSource = source
        map = keyframeSource.values
        // The two extra slots leave room for the 0 and duration times added below.
        val times = GrowableIntList(map.capacity + 2)
        val infos = IntKeyMap<VectorizedKeyframeSpecElementInfo<V>?>(map.capacity)
        val keys = map.keys
        val values = map.values
        val metadata = map.metadata
        // Metadata holds one long per group of eight slots; with fewer than two longs nothing is
        // scanned.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups without any occupied slot.
                if ((((slots.inv() shl 7) and slots) and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for each group before lastGroup and 7 for lastGroup itself, where
                    // the difference is 0 and its inverse is negative; the scan stops after that
                    // group.
                    val groupSize = 8 - ((group - lastGroup).inv() ushr 31)
                    var slot = 0
                    while (slot < groupSize) {
                        // The low byte describes the current slot, and a value below 128 marks it
                        // occupied; the shift below brings the next slot's byte down.
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val time = keys[index]
                            val keyframeEntry = values[index] as KeyframeEntry<T>
                            times.add(time)
                            infos[time] = VectorizedKeyframeSpecElementInfo(
                                converter.toVector(keyframeEntry.value),
                                keyframeEntry.easing,
                                keyframeEntry.arcMode
                            )
                        }
                        slots = slots shr 8
                        slot += 1
                    }
                    if (groupSize != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
        if (!map.containsKey(0)) {
            // Insert time 0 at the front of the list.
            val count = times.size
            if (count < 0) {
                throw IndexOutOfBoundsException("Index 0 must be in 0.." + times.size)
            }
            times.ensureCapacity(count + 1)
            val content = times.content
            val currentSize = times.size
            if (currentSize != 0) {
                content.copyInto(content, 1, 0, currentSize)
            }
            content[0] = 0
            times.size++
        }
        if (!map.containsKey(keyframeSource.duration)) {
            times.add(keyframeSource.duration)
        }
        val sortCount = times.size
        if (sortCount != 0) {
            // Map order is not time order: keyframes at 300 and 100 with duration 500 give
            // [300,100], then [0,300,100,500], sorted to [0,100,300,500].
            Arrays.sort(times.content, 0, sortCount)
        }
        return VectorizedKeyframeSpec(times, infos, keyframeSource.duration, SpecDefaults.fallback)
    }
}
