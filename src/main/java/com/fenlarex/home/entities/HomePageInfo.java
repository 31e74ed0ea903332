/*
 * Marks home page data as never empty and never pageable by returning false from both checks.
 */
package com.fenlarex.home.entities;

import unnamed.PageableInfo;

public class HomePageInfo extends PageableInfo {

    @Override
    public boolean isNullOrEmpty() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }
}
