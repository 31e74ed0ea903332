/*
 * Drives the chat page by building an RxJava chain on a repository for each view request,
 * attaching side-effect callbacks, and then either passing the chain to the base class's execute
 * or subscribing it with RxTransformers.bindTo applied to the view. chatRepository serves chat,
 * history, polled messages and early sign-in, while styleRepository commits a chosen style. The
 * history paging cursor lives in sinceId and timestamp: initChat sets timestamp, each loaded
 * history page replaces both, and the next loadSignInfo sends them back. Several error handlers
 * branch the same way: no network, or an ApiException caused by a connect or timeout failure, goes
 * to showLoadError, and anything else gets a fixed message.
 */
package com.fenlarex.jalvitro.assistant.presenter;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity;
import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle;
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.request.InitChatRequestEntity;
import com.fenlarex.jalvitro.assistant.entities.response.ChatResponseEntity;
import com.fenlarex.jalvitro.assistant.entities.response.HistoryChatResponseEntity;
import com.fenlarex.jalvitro.assistant.entities.response.InitChatResponseEntity;
import com.fenlarex.jalvitro.assistant.entities.response.IntervalChatResponseEntity;
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.jalvitro.utils.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import unnamed.AiApi;
import unnamed.AiService;
import unnamed.ChatContract;
import unnamed.ChatDataSource;
import unnamed.ChatRepository;
import unnamed.FestivalStyleCache;
import unnamed.GsonUtils;
import unnamed.MainScheduler;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.ResultObserver;
import unnamed.ChatSubscriber;
import unnamed.ValueConsumer;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChatPagePresenter extends BasePresenter<ChatContract.ChatView>
        implements ChatContract.ChatPresenter {

    /**
     * Paging cursor for getHistory. It starts at "0" and is replaced by the sinceId of each loaded
     * history page.
     */
    public String sinceId = "0";
    /**
     * Server timestamp sent with history requests. It is set from the initChat response and again
     * from every history page.
     */
    public long timestamp;
    /**
     * Both data sources are constructed here rather than passed in, so each presenter instance
     * creates its own pair.
     */
    public final AiService styleRepository = new AiApi();
    public final ChatDataSource chatRepository = new ChatRepository();

    public ChatPagePresenter(ChatContract.ChatView view) {
        super(view);
    }

    /**
     * A null item is rejected with a message before any loading UI appears. Otherwise the loading
     * indicator shown here is hidden again in onStyleSwitched or onStyleSwitchError.
     */
    @Override
    public void switchStyle(ChatSwitchStyle.Style saveItem, Function0<Unit> callback) {
        if (saveItem == null) {
            getView().showChatError2(new Exception("提交失败，你可以稍后再试～"));
            return;
        }
        getView().getLoadingHelper().showLoading();
        execute(styleRepository.commitStyle(saveItem.getId())
                .doOnNext(json -> onStyleSwitched(callback, saveItem, json))
                .doOnError(this::onStyleSwitchError)
        );

    }


    /**
     * Requests early sign-in and handles the result on the main thread: the result is always
     * shown, then a status of 1 or 3 is reported back into the chat through sendChat with a fixed
     * payload and a null signState. Any other status shows a failure message instead of sending.
     */
    @Override
    public void cancel() {
        execute(
                chatRepository.signEarly()
                        .observeOn(MainScheduler.mainThread())
                        .doOnNext(
                                new ValueConsumer<SignEarlyResultEntity>() {
                                    @Override
                                    public void accept(SignEarlyResultEntity entity) {
                                        final ChatContract.ChatView view = getView();

                                        getView().showSignEarlyResult(entity);
                                        final ChatRequestEntity requestEntity = new ChatRequestEntity();
                                        // status 1: check-in succeeded, status 3: check-in failed
                                        if (entity.status == 1) {
                                            requestEntity.payload = "MORNING_CHECK_SUCCESS";
                                            sendChat(requestEntity, null);
                                        } else if (entity.status == 3) {
                                            requestEntity.payload = "MORNING_CHECK_FAILED";
                                            sendChat(requestEntity, null);
                                        } else {
                                            view.showSwitchError(new Exception("打卡失败，你可以稍后再试～"));
                                        }
                                    }
                                })
                        .doOnError(
                                new ValueConsumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable th) {
                                        th.printStackTrace();
                                        // The connectivity check runs first, so when offline every
                                        // error is shown as a load error, even an ApiException.
                                        if (!NetworkUtils.isNetworkConnected(getView().getContext())) {
                                            getView().showLoadError(th);
                                            return;
                                        }
                                        // An ApiException wrapping a connect or timeout failure is
                                        // treated like being offline. Other ApiExceptions fall
                                        // through to the fixed message.
                                        if (th instanceof ApiException) {
                                            final Throwable cause = th.getCause();
                                            if (cause instanceof ConnectException
                                                    || cause instanceof SocketTimeoutException) {
                                                getView().showLoadError(th);
                                                return;
                                            }
                                        }

                                        getView().showSwitchError(new Exception("打卡失败，你可以稍后再试～"));
                                    }
                                }));
    }

    /**
     * Unlike the other requests, this chain is not passed to execute; it is subscribed directly
     * after composing RxTransformers.bindTo(getView()). The page loading state is shown on
     * subscription, before the request runs.
     */
    @Override
    public void initChat(InitChatRequestEntity entity) {
        chatRepository
                .initChatbot(entity)
                .doOnSubscribe(new ValueConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getView().getPageHelper().showLoading();
                        getView().onInitStart();
                    }
                })
                .compose(RxTransformers.bindTo(getView()))
                .subscribe(
                        new ResultObserver<InitChatResponseEntity>() {
                            @Override
                            public void onNext(InitChatResponseEntity entity) {
                                getView().getPageHelper().showContent();
                                // Stores the server timestamp so the first loadSignInfo call sends
                                // it.
                                timestamp = entity.timestamp;
                                getView().showMoreItems(entity.apps);
                                getView().showSignList(entity.bottomTags);
                                getView().showTopics(entity.items);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                getView().getPageHelper().showError();
                                getView().showRequestError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * signState may be null, as cancel passes null. It is only forwarded to the view in
     * onSendSuccess and onSendError.
     */
    @Override
    public void sendChat(ChatRequestEntity requestEntity, ChatSubscriber signState) {
        execute(chatRepository
                .sendChat(requestEntity)
                .doOnSubscribe(d -> showSendLoading(d))
                .doOnNext(entity -> onSendSuccess(signState, entity))
                .doOnError(th -> onSendError(signState, th))
        );
    }

    /**
     * The Disposable is ignored; on subscription only showCompleted is called on the view.
     */
    public final void showSendLoading(Disposable d) {
        getView().showCompleted();
    }

    /**
     * Clears the loading item first, then refreshes the bottom tags and suggestions from the
     * response before showing the sign tip.
     */
    public final void onSendSuccess(ChatSubscriber signState, ChatResponseEntity entity) {
        getView().hideLoadingItem();
        getView().showSignList(entity.bottomTags);
        getView().showSuggestions(entity.items);
        getView().showSignTip(signState);
    }

    /**
     * signState is shown and the loading item hidden before the error is classified, so both
     * happen for every error, offline ones included.
     */
    public final void onSendError(ChatSubscriber signState, Throwable th) {
        th.printStackTrace();
        getView().showSignInfo(signState);
        getView().hideLoadingItem();
        if (!NetworkUtils.isNetworkConnected(getView().getContext())) {
            getView().showLoadError(th);
            return;
        }
        if (th instanceof ApiException) {
            final Throwable cause = th.getCause();
            if (cause instanceof ConnectException
                    || cause instanceof SocketTimeoutException) {
                getView().showLoadError(th);
                return;
            }
        }

        getView().showSignEarlyError(th);
    }

    /**
     * Replaces the paging cursor, so the next loadSignInfo requests with this page's sinceId and
     * timestamp.
     */
    public final void onHistoryLoaded(HistoryChatResponseEntity entity) {
        timestamp = entity.timestamp;
        sinceId = entity.sinceId;
        getView().showLoadMore(
                entity.hasMore(),
                entity.list);
    }

    public final void onHistoryError(Throwable th) {
        getView().showChatError(th);
        th.printStackTrace();
    }

    /**
     * An is_success of 1 is treated as success. In that case the caller's callback runs, the
     * item's content string is parsed as an AiStyleEntity and saved to FestivalStyleCache with the
     * flag true, and a confirmation message is shown. Any other value shows the fixed failure
     * message, and the callback does not run.
     */
    public final void onStyleSwitched(Function0<Unit> callback, ChatSwitchStyle.Style saveItem, JsonObject json) {
        getView().getLoadingHelper().hideLoading();
        int state = json.get("is_success").getAsInt();
        if (state == 1) {
            callback.invoke();
            AiStyleEntity aiStyleEntity = (AiStyleEntity) GsonUtils.INSTANCE.fromJson(saveItem.getContent(), AiStyleEntity.class);
            FestivalStyleCache.INSTANCE.saveStyleEntity(getView().getContext(), aiStyleEntity, true);
            getView().showChatError2(new Exception("风格切换成功"));
        } else {                                            //返回失败
            getView().showChatError2(new Exception("提交失败，你可以稍后再试～"));
        }
    }

    /**
     * Uses the same classification as onSendError, written as one condition. Because && binds
     * tighter than ||, it reads as offline, or (ApiException and a connect/timeout cause).
     */
    public final void onStyleSwitchError(Throwable th) {
        getView().getLoadingHelper().hideLoading();
        final Throwable cause = th.getCause();
        if (!NetworkUtils.isNetworkConnected(getView().getContext())
                || th instanceof ApiException
                && (cause instanceof ConnectException || cause instanceof SocketTimeoutException)) {
            getView().showLoadError(th);
        } else {
            getView().showChatError2(new Exception("提交失败，你可以稍后再试～"));
        }
    }


    // Polls for new messages every 180 minutes
    @Override
    public void loadTopics() {
        // Both the initial delay and the period are 180, so the first fetch happens one period
        // after subscribing, not immediately. Each fetch's errors are printed and replaced by an
        // empty stream inside flatMap, so a failed poll does not end the interval.
        Observable.interval(180, 180, TimeUnit.MINUTES)
                .flatMap(
                        new Function<Long, ObservableSource<IntervalChatResponseEntity>>() {
                            @Override
                            public ObservableSource<IntervalChatResponseEntity> apply(Long aLong) {
                                return chatRepository.getMessages()
                                        .doOnError(Throwable::printStackTrace)
                                        .onErrorResumeNext(Observable.<IntervalChatResponseEntity>empty());
                            }
                        })
                .observeOn(MainScheduler.mainThread())
                .doOnNext(
                        new ValueConsumer<IntervalChatResponseEntity>() {
                            @Override
                            public void accept(IntervalChatResponseEntity entity) {
                                // Null responses and empty item lists are skipped, so the bottom
                                // tags only change when new items arrive.
                                if (entity != null && !CollectionUtils.isEmpty(entity.items)) {
                                    getView().showHistory(entity.items);
                                    getView().showSignList(entity.bottomTags);
                                }
                            }
                        })
                .doOnError(
                        new ValueConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable th) {
                                th.printStackTrace();
                            }
                        })
                .compose(RxTransformers.bindTo(getView()))
                .subscribe();
    }

    /**
     * Requests a page of 30 with the current cursor. onHistoryLoaded replaces the cursor, so
     * repeated calls move on from the last page received.
     */
    @Override
    public void loadSignInfo() {
        execute(chatRepository.getHistory(sinceId, 30, timestamp)
                .doOnNext(this::onHistoryLoaded)
                .doOnError(this::onHistoryError));
    }
}
