// Stand-in for VirtualView's ContainerService under its shrunk name yl0: the service a VafContext hands to adapters for the containers its virtual views are shown in; no member is called.
package unnamed;

public class yl0 {
}
