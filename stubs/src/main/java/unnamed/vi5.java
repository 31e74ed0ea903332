// Stand-in for SmartRefreshLayout's RefreshLayout interface under its shrunk name vi5; SmartRefreshLayout implements it.
package unnamed;

public interface vi5 {
}
