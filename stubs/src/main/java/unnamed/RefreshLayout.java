// Stand-in for SmartRefreshLayout's RefreshLayout API interface (named by the decompiler into this package); SmartRefreshLayout implements it.
package unnamed;

public interface RefreshLayout {
}
