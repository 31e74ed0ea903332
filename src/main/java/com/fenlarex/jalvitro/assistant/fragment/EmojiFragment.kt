/*
 * Shows emoji in a five-column grid and passes a tapped emoji to onItemClick. initData asks the
 * presenter to load, and the presenter answers through showEmojis. showEmojis refills the list
 * that the adapter already holds and then tells the adapter to redraw.
 */
package com.fenlarex.jalvitro.assistant.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.fenlarex.jalvitro.assistant.R
import com.fenlarex.jalvitro.assistant.databinding.FragmentEmojiBinding
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.assistant.presenter.EmojiPresenter
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import unnamed.EmojiAdapter
import unnamed.EmojiContract
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

/**
 * One that the system recreates has no click handler; its panel stays hidden until the activity
 * puts its own in its place.
 */
internal class EmojiFragment(val onItemClick: (EmojiRsp.Emoji) -> Unit = {}) : BaseFragment(), EmojiContract.View {

    private val binding by viewBinding(FragmentEmojiBinding::bind, ::requireFragmentContentView)

    // The adapter keeps this same list instance, so showEmojis must change it in place and never
    // replace it.
    private val emotes = ArrayList<EmojiRsp.Emoji>()
    // A fragment made with the default handler drops every click.
    private val adapter by lazy { EmojiAdapter(mActivity, emotes) { emoji -> onItemClick(emoji) } }
    private val presenter: EmojiContract.Presenter by lazy { EmojiPresenter(this) }

    override fun getLayoutResourceId() = R.layout.fragment_emoji

    override fun initData() {
        presenter.loadEmojis()
    }

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = adapter
    }

    // EmojiPresenter may call this twice, once with cached emoji and once with fresh ones.
    // Clearing first makes the second call replace the first instead of adding to it: 10 cached
    // and then 12 fresh leaves 12.
    override fun showEmojis(emotes: ArrayList<EmojiRsp.Emoji>) {
        this.emotes.clear()
        this.emotes.addAll(emotes)
        adapter.notifyDataSetChanged()
    }
}
