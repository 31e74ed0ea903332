package com.fenlarex.jalvitro.assistant.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.fenlarex.jalvitro.assistant.R
import com.fenlarex.jalvitro.assistant.databinding.FragmentChatAppsBinding
import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import unnamed.ChatAppAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

/**
 * Shows the given bottom chat apps as a fixed grid; the list is passed to the adapter once and is
 * never refreshed here. One that the system recreates has none; its panel stays hidden until the
 * activity puts a new one in its place.
 */
internal class ChatAppFragment(val chatApps: ArrayList<ChatBottomAppInfo> = arrayListOf()) : BaseFragment() {

    private val binding by viewBinding(FragmentChatAppsBinding::bind, ::requireFragmentContentView)
    private val adapter by lazy { ChatAppAdapter(mActivity, chatApps) }

    override fun getLayoutResourceId() = R.layout.fragment_chat_apps

    override fun initView() {
        binding.recyclerView.apply {
            // Four columns per row.
            layoutManager = GridLayoutManager(this@ChatAppFragment.context, 4)
            adapter = this@ChatAppFragment.adapter
        }
    }
}
