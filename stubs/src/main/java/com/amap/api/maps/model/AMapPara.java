// Stand-in for AMap's AMapPara: the line join and cap styles of map shapes.
package com.amap.api.maps.model;

public class AMapPara {
    public enum LineJoinType {
        LineJoinBevel,
        LineJoinMiter,
        LineJoinRound
    }

    public enum LineCapType {
        LineCapButt,
        LineCapSquare,
        LineCapArrow,
        LineCapRound
    }
}
