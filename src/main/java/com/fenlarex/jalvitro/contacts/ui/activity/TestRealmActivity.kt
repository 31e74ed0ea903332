/*
 * Test screen that lists every employee from Realm, sorted by pinyin, with a group row and sticky
 * letter headers, and keeps a side letter view in step with the data. One live RealmResults feeds
 * both the adapter and a change listener that rebuilds the letters. onCreate registers that
 * listener, and onDestroy removes it through letterResults. Buttons start a sync, clear the store,
 * or scroll to the first "C" employee.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlarex.jalvitro.contacts.core.db.ContactsRealmManager
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.utils.LogUtil

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import io.realm.Sort

import unnamed.ActivityTestRealmBinding
import unnamed.StickyHeaderDecoration
import unnamed.SyncManager

/**
 * Realm测试
 */
class TestRealmActivity : AppCompatActivity() {
    /**
     * 数据库相关的
     */
    private val allLettersChangedListener =
        OrderedRealmCollectionChangeListener<RealmResults<Employee>> { t, _ ->
            setSlideViewWords(t)
        }

    /**
     * Kept so that onDestroy can remove the listener from the same results object.
     */
    private var letterResults: RealmResults<Employee>? = null


    private val binding: ActivityTestRealmBinding by lazy {
        ActivityTestRealmBinding.inflate(layoutInflater)
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestRealmActivity::class.java))
        }
    }


    private fun setSlideViewWords(results : RealmResults<Employee>) {
        // 通过groupBy 分组后，按首字母分组
        val groupByInitial = results.groupBy {
            it.getInitial()
        }
        val allLetters = groupByInitial.keys.map { it.first() }.toList()
        LogUtil.d("setSlideViewWords ${results.size}, allLetters : ${allLetters.joinToString()}")
        binding.slideView.setWords(allLetters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val mRealm = ContactsRealmManager.getRealm()
        binding.btnSync.setOnClickListener {
            // Sync success is ignored, and only errors are logged.
            SyncManager.enqueueSync().subscribe({ }, { LogUtil.d("sync error: $it") })
        }
        binding.btnClear.setOnClickListener {
            ContactsRealmManager.clearAll()
        }
        val mRecyclerView = binding.recyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        val allLetters = mRealm.where(Employee::class.java).sort("pinyin", Sort.ASCENDING).findAll()
        // The letters are set right away from the current results, and later updates come through
        // the change listener.
        setSlideViewWords(allLetters)
        allLetters.addChangeListener(allLettersChangedListener)
        letterResults = allLetters
        val adapter2 = ExampleRecyclerViewAdapter(
            allLetters,
            true
        )
        mRecyclerView.adapter = adapter2
        // The decoration reads header ids and header views from the same adapter that fills the
        // list.
        mRecyclerView.addItemDecoration(StickyHeaderDecoration(adapter2))
        // Tapping throws when no employee has the initial "C", because findPosition finds nothing.
        binding.btnScroll.setOnClickListener {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter2.findPosition(), 0)
        }
    }

    override fun onDestroy() {
        letterResults?.removeChangeListener(allLettersChangedListener)
        letterResults = null
        super.onDestroy()
    }
}
