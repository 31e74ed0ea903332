/*
 * Debug editor for one SharedPreferences file. launch passes the file name, extension included, in
 * the intent; handleIntent strips the extension into fileName, and initView hands that name to
 * SpEditAdapter and to the loader. Each entry is shown as key, runtime type name and string value.
 * fileName stays empty until handleIntent sets it, so initView depends on it having run first.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.SpUtilsForDebug
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import unnamed.ActivityLauncher
import unnamed.SpEditAdapter
import unnamed.SpEntry

class SpFileEditActivity : BaseActivity() {
    companion object {
        fun launch(ctx: Context, fullName: String) {
            ActivityLauncher.startActivity(ctx, SpFileEditActivity::class.java, arrayOf("sp_edit_file_name" to fullName))
        }
    }

    private var fileName = ""

    private fun loadSpEntries(): List<SpEntry> {
        val spList = mutableListOf<SpEntry>()
        val spAll = SpUtilsForDebug.getAll(this, fileName)
        spAll.entries.forEach {
            val key = it.key
            val value = it.value
            // Example: a stored Int 5 becomes SpEntry(key, "Int", "5"); a null value throws here
            // because of !!.
            val type = value!!::class.simpleName
            spList.add(SpEntry(key, type, "$value"))
        }

        return spList
    }

    private var adapter: SpEditAdapter? = null
    override fun getLayoutResourceId(): Int {
        return LayoutRes.activity_sp_file_edit
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        val full = this.intent.getStringExtra("sp_edit_file_name")
        // strip the ".xml" extension
        fileName = full?.substring(0, full.length - 4).orEmpty()
        setHeadTitle("编辑$full")
    }

    override fun initView() {
        super.initView()
        adapter = SpEditAdapter(this, fileName)
        findViewById<RecyclerView>(IdRes.rv_sp_edit)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(IdRes.rv_sp_edit)!!.adapter = adapter
        adapter?.setData(loadSpEntries())
    }

}
