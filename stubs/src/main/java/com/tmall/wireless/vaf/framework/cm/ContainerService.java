// Stand-in for VirtualView's ContainerService: the service a VafContext hands to adapters for the containers its virtual views are shown in; no member is called.
package com.tmall.wireless.vaf.framework.cm;

public class ContainerService {
}
