/*
 * Loads emoji cache-first. A stored JSON copy is shown at once, and then a fresh list is
 * requested. A non-empty fresh list overwrites the cache and is shown again, so the view can get
 * showEmojis twice.
 */
package com.fenlarex.jalvitro.assistant.presenter

import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import unnamed.AiApi
import unnamed.AiRepository
import unnamed.EmojiContract
import unnamed.GsonUtils

internal class EmojiPresenter(view: EmojiContract.View) : BasePresenter<EmojiContract.View>(view), EmojiContract.Presenter {
    private val repository: AiRepository by lazy { AiApi() }

    override fun loadEmojis() {
        // The getter reads and parses preferences on every access, so it is read once into a
        // local.
        val emojis = cachedEmojis
        if (emojis != null && emojis.emotes != null) {
            view.showEmojis(emojis.emotes)
        }
        // An empty or null emote list leaves both the cache and the view as they were.
        repository.getEmojis().doOnNext { rsp ->
            if (!rsp!!.emotes.isNullOrEmpty()) {
                cacheEmojis(rsp)
                view.showEmojis(rsp.emotes)
            }
        }.doOnError {
        }.let(::execute)
    }

    private val cachedEmojis: EmojiRsp?
        get() {
            // The value is null until the first successful fetch, so no cached emoji are shown on
            // the first run.
            val string = SpUtilsForGive.getString(view.context, KEY_EMOJI_CACHE, null)
            return if (string != null) GsonUtils.fromJson(string, EmojiRsp::class.java) else null
        }

    private fun cacheEmojis(emotes: EmojiRsp?) {
        // The whole response is stored, not just its emote list.
        SpUtilsForGive.putString(view.context, KEY_EMOJI_CACHE, GsonUtils.toJson(emotes))
    }

    companion object {
        private const val KEY_EMOJI_CACHE = "key_emoji_cache"
    }
}
