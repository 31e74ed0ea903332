package unnamed;

import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo;
import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle;
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.response.ChatItem;
import com.fenlarex.jalvitro.assistant.entities.response.ChatTag;
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Contract between a chat presenter and its view.
 */
public interface ChatContract {

    interface ChatPresenter {

        void initChat(InitChatRequestEntity entity);

        /**
         * Takes both the request entity and the chat item waiting for the answer (may be null).
         */
        void sendChat(ChatRequestEntity entity, ChatSubscriber info);

        void loadTopics();

        void loadSignInfo();

        void switchStyle(ChatSwitchStyle.Style style, Function0<Unit> success);

        void cancel();
    }

    interface ChatView extends BaseView {

        /**
         * 显示最终聊天结果
         */
        void showCompleted();

        void showLoading();

        /**
         * 显示话题
         */
        void showTopics(List<ChatItem> topicList);

        /**
         * 显示签到列表
         */
        void showSignList(List<ChatTag> list);

        /**
         * 显示更多建议
         */
        void showMoreItems(List<ChatBottomAppInfo> list);

        /**
         * 显示建议
         */
        void showSuggestions(List<ChatItem> list);

        void showRequestError(Throwable throwable);

        /**
         * 显示聊天错误
         */
        void showChatError(Throwable throwable);

        /**
         * 显示加载错误
         */
        void showLoadError(Throwable throwable);

        void showSwitchError(Throwable throwable);

        /** Removes the typing indicator from the list. */
        void hideLoadingItem();

        /** Shows the error's message as a text row. */
        void showChatError2(Throwable throwable);

        /**
         * 取消loading
         */
        void hideLoading();

        void showSignTip(ChatSubscriber data);

        void showSignInfo(ChatSubscriber data);

        void showSignEarlyResult(SignEarlyResultEntity result);

        void showSignEarlyError(Throwable throwable);

        void showHistory(List<ChatItem> list);

        void showLoadMore(boolean hasMore, List<ChatItem> result);

        /** The chat session is being opened. */
        void onInitStart();

    }
}
