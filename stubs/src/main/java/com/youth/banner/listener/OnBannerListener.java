// Stand-in for youth Banner's OnBannerListener: told the zero-based index of the page clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
