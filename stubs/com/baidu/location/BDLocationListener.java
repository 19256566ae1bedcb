/*
 * Stand-in for the vendor location SDK (com.baidu.location), which no registry serves: the
 * listener that LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Points of interest near a fix; the stand-in finds none. */
    default void onReceivePoi(BDLocation location) {
    }
}
