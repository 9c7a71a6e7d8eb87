// Stand-in for the player SDK's CameraEnumerationAndroid (com.ixtavan.baijiashilian.liveplayer): its distance comparator.
package com.ixtavan.baijiashilian.liveplayer;

import java.util.Comparator;

public class CameraEnumerationAndroid {
    /** Orders by distance to a target, closest first. */
    public static abstract class DistanceComparator<T> implements Comparator<T> {
        public DistanceComparator(CameraEnumerationAndroid unused) {
        }

        public abstract int distance(T item);

        @Override
        public int compare(T a, T b) {
            return Integer.compare(distance(a), distance(b));
        }
    }
}
