// Stand-in for SmartRefreshLayout's RefreshFooter interface under its shrunk name ri5 (only named as a listener parameter type).
package unnamed;

public interface ri5 {
}
