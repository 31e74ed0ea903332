// Stand-in for Tangram3's ComponentInfo (the type of BaseCell.componentInfo): the type and version of the component a cell shows.
package com.tmall.wireless.tangram3.dataparser.concrete;

public class ComponentInfo {

    private final String mType;

    private final String mVersion;

    public ComponentInfo(String type, String version) {
        mType = type;
        mVersion = version;
    }

    /** The component's type. */
    public String getType() {
        return mType;
    }

    /** The component's version. */
    public String getVersion() {
        return mVersion;
    }
}
