/*
 * Checks that the privilege container keeps loading its picture wall as the user pulls up. The
 * server serves one widget and a feed of 25 entries. The fragment is hosted in a bare
 * AppCompatActivity and added with commitNow, so it is attached before the waits.
 */
package com.fenlarex.privilege

import androidx.appcompat.app.AppCompatActivity
import com.fenlarex.R
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.privilege.ui.PrivilegeContainerFragment
import com.fenlarex.server.StandInRule
import com.fenlarex.server.idleMainUntil
import com.fenlarex.server.logInThroughApp
import com.fenlarex.server.pullUpAtTheEnd
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The privilege container page against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PrivilegePagesTest {

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun picturesWallLoadsPageAfterPageAsTheUserPullsUp() {
        val server = standIn.server
        server.logInThroughApp(standIn.context, "13800000000")
        server.putPrivilegePage("""{"widgets": [{"id": 7, "position": 0, "store_id": 12}]}""")
        // pages of 10: 10, 10 and 5
        server.putCmsFeed("privilege", (1..25).joinToString(",", "[", "]") {
            """{"id": $it, "img_url": "", "link_url": "", "img_width": 1, "img_height": 1}""" })
        val host = standIn.screens.open(AppCompatActivity::class.java)
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PrivilegeContainerFragment.create()).commitNow()
        val ptr = host.findViewById<PtrRecyclerView>(R.id.refreshLayout)!!
        // The first page must be bound before any pull, or the pull would have no rows to scroll
        // to.
        idleMainUntil { ptr.recyclerView.adapter!!.itemCount == 10 }
        for (rows in listOf(20, 25)) {
            // Pulls again only while the count is short, since a pull can arrive before the
            // previous page's answer. idleMainUntil repeats this until the count matches or 15
            // seconds pass.
            idleMainUntil { (ptr.recyclerView.adapter!!.itemCount == rows).also { if (!it) pullUpAtTheEnd(ptr) } }
        }
    }
}
