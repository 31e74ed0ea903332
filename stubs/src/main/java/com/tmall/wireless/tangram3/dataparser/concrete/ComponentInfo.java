// Stand-in for Tangram3's component info (shrunk; the type of BaseCell.k): the name and version of the component a cell shows.
package com.tmall.wireless.tangram3.dataparser.concrete;

public class ComponentInfo {

    private final String mName;

    private final String mVersion;

    public ComponentInfo(String name, String version) {
        mName = name;
        mVersion = version;
    }

    /** The component's name. */
    public String a() {
        return mName;
    }

    /** The component's version. */
    public String b() {
        return mVersion;
    }
}
