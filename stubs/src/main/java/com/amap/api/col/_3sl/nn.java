// Stand-in for the AMap location SDK's internal location sample type nn: a sample located by k (latitude E6) and l (longitude E6).
package com.amap.api.col._3sl;

public class nn extends nm {
    public int k;
    public int l;
}
