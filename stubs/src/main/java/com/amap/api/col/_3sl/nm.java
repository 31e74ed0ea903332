// Stand-in for the AMap location SDK's internal base type of one cell / wifi / GPS sample (shrunk name nm).
package com.amap.api.col._3sl;

public abstract class nm {
    /** The sample's accuracy (or signal strength) that the cache keeps as the value. */
    public int c;
}
