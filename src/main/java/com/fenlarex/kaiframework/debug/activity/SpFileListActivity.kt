/*
 * Debug screen that lists the file names in the app's shared_prefs directory. Tapping one opens
 * SpFileEditActivity with the name as it appears on disk, extension still on. The list is loaded
 * once in initView, right after the adapter and its click listener are set up.
 */
package com.fenlarex.kaiframework.debug.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import java.io.File
import unnamed.SpFileAdapter

class SpFileListActivity : BaseActivity() {

    /**
     * Lists the shared_prefs directory of the app's data directory, leaving out give_debug.xml. If
     * list() returns null, filter throws.
     */
    private fun loadSpFileNames(): List<String> {
        return File(applicationInfo.dataDir, "shared_prefs").list().filter { it != "give_debug.xml" }
    }

    private var adapter: SpFileAdapter? = null

    override fun getLayoutResourceId(): Int {
        return LayoutRes.activity_sp_file_list
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(IdRes.rv_sp_file_list)!!.layoutManager = LinearLayoutManager(this)
        adapter = SpFileAdapter(object : SpFileAdapter.ItemClickListener {
            override fun onItemClick(content: String, position: Int) {
                // content is the full file name; SpFileEditActivity drops its last four characters
                // itself, so the .xml suffix must stay on here.
                SpFileEditActivity.launch(context, content)
            }
        })
        findViewById<RecyclerView>(IdRes.rv_sp_file_list)!!.adapter = adapter
        // The list follows the order File.list() returns, which is not sorted.
        adapter?.setData(loadSpFileNames())
    }

    override fun getHeadTitle(): String {
        return "Sp列表"
    }
}
