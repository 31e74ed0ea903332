package unnamed

import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp

/** Contract of the assistant's emoji panel. */
interface EmojiContract {

    interface View : BaseView {
        fun showEmojis(emotes: ArrayList<EmojiRsp.Emoji>)
    }

    interface Presenter {
        fun loadEmojis()
    }
}
