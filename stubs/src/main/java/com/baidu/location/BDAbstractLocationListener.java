/* Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives each fix. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Called on the main thread for every fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
