/*
 * Turns one ChatItem into the adapter that renders it, choosing by its type string. The item's
 * content is parsed with Gson into the entity class for that type, and a new adapter gets that
 * entity, the tracking helper and whichever listeners it uses. A null item, null content, an
 * unknown type, or an entity whose required list is null or empty yields null, so callers must be
 * ready for a null result. The two small helpers build emoji and user-text adapters straight from
 * entities that are already parsed.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.google.gson.Gson
import com.fenlarex.jalvitro.assistant.adapter.ChatBannersAdapter
import com.fenlarex.jalvitro.assistant.entities.ChatActivity
import com.fenlarex.jalvitro.assistant.entities.ChatBanner
import com.fenlarex.jalvitro.assistant.entities.ChatEmojiEntity
import com.fenlarex.jalvitro.assistant.entities.ChatFeedback
import com.fenlarex.jalvitro.assistant.entities.ChatFestival
import com.fenlarex.jalvitro.assistant.entities.ChatGiveLikes
import com.fenlarex.jalvitro.assistant.entities.ChatImage
import com.fenlarex.jalvitro.assistant.entities.ChatIntentList
import com.fenlarex.jalvitro.assistant.entities.ChatLinkImage
import com.fenlarex.jalvitro.assistant.entities.ChatMessageList
import com.fenlarex.jalvitro.assistant.entities.ChatMorningCheck
import com.fenlarex.jalvitro.assistant.entities.ChatProducts
import com.fenlarex.jalvitro.assistant.entities.ChatQuickTags
import com.fenlarex.jalvitro.assistant.entities.ChatRating
import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle
import com.fenlarex.jalvitro.assistant.entities.ChatText
import com.fenlarex.jalvitro.assistant.entities.ChatTime
import com.fenlarex.jalvitro.assistant.entities.ChatTmrMorningCheck
import com.fenlarex.jalvitro.assistant.entities.ChatWorkOverTimeCar
import com.fenlarex.jalvitro.assistant.entities.ChatWorkOverTimeMeals
import com.fenlarex.jalvitro.assistant.entities.response.ChatApps
import com.fenlarex.jalvitro.assistant.entities.response.ChatItem

object ChatItemFactory {
    /**
     * Compares the type with each known string in turn and returns at the first match. isHistory
     * reaches only the morning-check and product adapters, and signEarlyListener only the
     * morning-check one.
     */
    @JvmStatic
    fun createChatItemView(
        context: Context,
        trackHelper: TrackEventListener,
        chatItem: ChatItem?,
        chatListener: ChatListener?,
        signEarlyListener: SignEarlyListener?,
        chatRequestListener: ChatRequestListener?,
        onSwitchStyleListener: ChatSwitchView?,
        onClickLongTextListener: Executable?,
        isHistory: Boolean
    ): DelegateAdapter.Adapter<RecyclerView.ViewHolder>? {
        // Both guards run before any parsing, so Gson is never handed null content.
        if (chatItem == null) {
            return null
        }
        if (null == chatItem.content) {
            return null
        }
        // The literal is on the left of each comparison, so a null type matches nothing and falls
        // through to the final null.
        val type = chatItem.type
        if ("banner" == type) {
            // Banners are passed on without checking their contents, unlike the list types below.
            val banner = parseContent(chatItem, ChatBanner::class.java) as ChatBanner
            return ChatBannersAdapter(context, trackHelper, banner)
        }
        if ("dialog_apps" == type) {
            val apps = parseContent(chatItem, ChatApps::class.java) as ChatApps
            // A null or empty app list produces no row at all rather than an empty card.
            if (apps.apps.isNullOrEmpty()) {
                return null
            }
            // Up to six apps go to the single-card grid and more go to the paged banner adapter,
            // e.g. 6 apps give ChatAppsAdapter and 7 give ChatAppsBannerAdapter.
            return if (apps.apps.size <= 6) {
                ChatAppsAdapter(context, trackHelper, apps)
            } else {
                ChatAppsBannerAdapter(context, trackHelper, apps)
            }
        }
        if ("dialog_give_likes" == type) {
            val chatGiveLikes = parseContent(chatItem, ChatGiveLikes::class.java) as ChatGiveLikes
            // This type and the next three that check buttons are dropped when that list is null
            // or empty.
            if (chatGiveLikes.buttons.isNullOrEmpty()) {
                return null
            }
            return ChatGiveLikesAdapter(context, trackHelper, chatGiveLikes)
        }
        if ("dialog_message_list" == type) {
            val chatMessageList = parseContent(chatItem, ChatMessageList::class.java) as ChatMessageList
            if (chatMessageList.buttons.isNullOrEmpty()) {
                return null
            }
            return MessageListAdapter(context, trackHelper, chatMessageList, chatListener)
        }
        if ("dialog_morning_check" == type) {
            val chatMorningCheck = parseContent(chatItem, ChatMorningCheck::class.java) as ChatMorningCheck
            if (chatMorningCheck.buttons.isNullOrEmpty()) {
                return null
            }
            return MorningCheckAdapter(context, trackHelper, chatMorningCheck, isHistory, signEarlyListener)
        }
        if ("dialog_tmr_morning_check" == type) {
            val tmr = parseContent(chatItem, ChatTmrMorningCheck::class.java) as ChatTmrMorningCheck
            if (tmr.buttons.isNullOrEmpty()) {
                return null
            }
            return TmrMorningCheckAdapter(context, trackHelper, tmr)
        }
        if ("dialog_products" == type) {
            val chatProducts = parseContent(chatItem, ChatProducts::class.java) as ChatProducts
            // Products are checked on their products list rather than on buttons.
            if (chatProducts.products.isNullOrEmpty()) {
                return null
            }
            // The only adapter that receives chatRequestListener.
            return ProductsAdapter(context, trackHelper, chatProducts, chatListener, chatRequestListener, isHistory)
        }
        // From here on, types are wrapped without any emptiness check on the parsed entity.
        if ("dialog_remind_activity" == type) {
            val chatActivity = parseContent(chatItem, ChatActivity::class.java) as ChatActivity
            return ChatActivityAdapter(context, trackHelper, chatActivity)
        }
        if ("dialog_remind_festival" == type) {
            val chatFestival = parseContent(chatItem, ChatFestival::class.java) as ChatFestival
            return FestivalAdapter(context, trackHelper, chatFestival)
        }
        if ("dialog_work_overtime_car" == type) {
            val chatCar = parseContent(chatItem, ChatWorkOverTimeCar::class.java) as ChatWorkOverTimeCar
            return WorkOverTimeCarAdapter(context, trackHelper, chatCar)
        }
        if ("dialog_work_overtime_meals" == type) {
            val chatMeals = parseContent(chatItem, ChatWorkOverTimeMeals::class.java) as ChatWorkOverTimeMeals
            return WorkOverTimeMealsAdapter(context, trackHelper, chatMeals)
        }
        if ("time" == type) {
            val chatTime = parseContent(chatItem, ChatTime::class.java) as ChatTime
            return TimeAdapter(context, trackHelper, chatTime)
        }
        if ("text" == type) {
            val chat = parseContent(chatItem, ChatText::class.java) as ChatText
            // Text sent by the user gets the plain user bubble; any other sender gets the
            // long-text item, the only adapter that receives onClickLongTextListener.
            return if (chatItem.fromUser()) {
                UserTextItem(context, trackHelper, chat, chatListener)
            } else {
                LongTextChatItem(context, trackHelper, chat, chatListener, onClickLongTextListener)
            }
        }
        // An ask item always renders as user text, whatever fromUser reports.
        if ("ask" == type) {
            val chatText = parseContent(chatItem, ChatText::class.java) as ChatText
            return UserTextItem(context, trackHelper, chatText, chatListener)
        }
        if ("emoji" == type) {
            val chatEmoji = parseContent(chatItem, ChatEmojiEntity::class.java) as ChatEmojiEntity
            return EmojiItemAdapter(context, trackHelper, chatEmoji)
        }
        if ("dialog_switch_style" == type) {
            val chatSwitch = parseContent(chatItem, ChatSwitchStyle::class.java) as ChatSwitchStyle
            // The enabled state is read from the ChatItem itself, not from the parsed content.
            return ChatSwitchStyleAdapter(context, trackHelper, chatSwitch, chatItem.isEnable, onSwitchStyleListener)
        }
        if ("dialog_quick_tags" == type) {
            val chatQuickTags = parseContent(chatItem, ChatQuickTags::class.java) as ChatQuickTags
            return QuickTagsAdapter(context, trackHelper, chatQuickTags, chatListener)
        }
        if ("dialog_intent_list" == type) {
            val chatIntentList = parseContent(chatItem, ChatIntentList::class.java) as ChatIntentList
            return IntentListAdapter(context, trackHelper, chatIntentList, chatListener)
        }
        if ("dialog_rating" == type) {
            val chatRating = parseContent(chatItem, ChatRating::class.java) as ChatRating
            return RatingAdapter(context, trackHelper, chatRating, chatListener)
        }
        if ("dialog_feedback" == type) {
            val chatFeedback = parseContent(chatItem, ChatFeedback::class.java) as ChatFeedback
            return ChatFeedbackAdapter(context, trackHelper, chatFeedback, chatListener)
        }
        if ("image_link" == type) {
            val chatLinkImage = parseContent(chatItem, ChatLinkImage::class.java) as ChatLinkImage
            return ChatLinkImageAdapter(context, trackHelper, chatLinkImage, chatListener)
        }
        if ("image" == type) {
            val chatImage = parseContent(chatItem, ChatImage::class.java) as ChatImage
            return ChatImageAdapter(context, trackHelper, chatImage)
        }
        // Any type not listed above produces no adapter.
        return null
    }

    /**
     * Skips type dispatch and parsing for callers that already hold a parsed emoji entity.
     */
    @JvmStatic
    fun createEmojiView(context: Context, trackHelper: TrackEventListener, chatItem: ChatEmojiEntity): DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        return EmojiItemAdapter(context, trackHelper, chatItem)
    }

    /**
     * The bubble is built with no chat listener, so it gets none of the callbacks that
     * createChatItemView would pass.
     */
    @JvmStatic
    fun createTextView(context: Context, trackHelper: TrackEventListener, chatItem: ChatText): DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        return UserTextItem(context, trackHelper, chatItem, null)
    }

    /**
     * A new Gson is created on each call. The callers cast the result to non-null types, so a null
     * parse result, like content Gson cannot parse, surfaces as an exception rather than as a null
     * adapter.
     */
    private fun parseContent(chatItem: ChatItem, tClass: Class<*>?): Any? {
        return Gson().fromJson(chatItem.content, tClass)
    }
}
