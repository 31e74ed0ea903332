package com.fenlarex.home.callback

/** A home page (CMS or native) that can load its data again, e.g. on "action.reload.home.page". */
interface ILoadHomeData {
    fun loadData()
}
