/*
 * Redraws the watermark on the fragment's flContent from the current session profile each time it
 * is invoked; the tick value is ignored.
 */
package com.fenlarex.mine.fragment

import unnamed.UserSession
import unnamed.WatermarkDrawer

class WatermarkTextUpdater(
    private val fragment: MinesFragment
): (Long?) -> Unit{

    override fun invoke(tick: Long?) {
        val profile = UserSession.getInstance().profile
        // Null parts are skipped and the rest are joined with a space, so name "A" with a null
        // empCode gives "A".
        val texts = mutableListOf<String>().apply {
            profile.name?.let { add(it) }
            profile.empCode?.let { add(it) }
        }.joinToString(" ")

        WatermarkDrawer.draw(fragment.binding.flContent, texts)

    }
}
