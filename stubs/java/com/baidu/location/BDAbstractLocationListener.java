/*
 * Stand-in for Baidu's location SDK (com.baidu.location): what a location fix is reported to.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
