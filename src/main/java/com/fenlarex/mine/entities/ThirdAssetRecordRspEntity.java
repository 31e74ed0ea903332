/*
 * One page of ThirdAssetEntity records. has_more is compared with HAS_NEXT_PAGE or NO_NEXT_PAGE,
 * and an unset 0 matches neither.
 */
package com.fenlarex.mine.entities;

import java.util.List;

public class ThirdAssetRecordRspEntity {

    public static final int HAS_NEXT_PAGE = 1;
    public static final int NO_NEXT_PAGE = 2;

    public List<ThirdAssetEntity> list;
    public int has_more;
}
