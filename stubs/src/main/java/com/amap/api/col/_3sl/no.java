// Stand-in for the AMap location SDK's internal location sample type no: a sample located by j (latitude E6) and k (longitude E6).
package com.amap.api.col._3sl;

public class no extends nm {
    public int j;
    public int k;
}
