package com.fenlarex.jalvitro.common.adapter

import unnamed.BaseAdapter2

/**
 * The list adapter whose rows take their layout from getLayoutAsItemViewType (BaseAdapter2).
 */
typealias CommonAdapter<T> = BaseAdapter2<T>
