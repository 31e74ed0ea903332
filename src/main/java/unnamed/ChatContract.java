package unnamed;

import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle;
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity;

import java.util.List;

/**
 * Contract between a chat presenter and its view. The raw List parameters carry no element type,
 * so both sides must agree on the contents.
 */
public interface ChatContract {

    interface ChatPresenter {

        void initChat(InitChatRequestEntity entity);

        /**
         * Takes both the request entity and the ChatItem it belongs to.
         */
        void sendChat(ChatRequestEntity entity, ChatItem info);

        void loadTopics();

        void loadSignInfo();

        void switchStyle(ChatSwitchStyle.Style style, StyleSwitchCallback success);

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
        void showTopics(List topicList);

        /**
         * 显示签到列表
         */
        void showSignList(List list);

        /**
         * 显示更多建议
         */
        void showMoreItems(List list);

        /**
         * 显示建议
         */
        void showSuggestions(List list);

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

        /**
         * 取消loading
         */
        void hideLoading();

        void showSignTip(ChatItem data);

        void showSignInfo(ChatItem data);

        void showSignError(Throwable throwable);

        void showSignEarlyResult(SignEarlyResultEntity result);

        void showSignEarlyError(Throwable throwable);

        void showHistory(List list);

        /**
         * result is untyped, like the other List callbacks.
         */
        void showLoadMore(boolean hasMore, List result);

    }
}
