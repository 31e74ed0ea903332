// Stand-in for Tangram's BusSupport: an event bus handing each posted Event to the handlers registered for its type.
package com.tmall.wireless.tangram.eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps registered handlers without duplicates. On post, it hands the event on the main thread to
 * each handler whose type and producer match, gathering all matches before calling any.
 */
public class BusSupport {

    private final List<EventHandlerWrapper> mHandlers = new CopyOnWriteArrayList<>();

    private Handler mMainHandler;

    public BusSupport() {
    }

    public static EventHandlerWrapper wrapEventHandler(@NonNull String type, @Nullable String producer, @NonNull Object subscriber, @NonNull String action) {
        return new EventHandlerWrapper(type, producer, subscriber, action);
    }

    public void register(@Nullable EventHandlerWrapper handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void unregister(@Nullable EventHandlerWrapper handler) {
        mHandlers.remove(handler);
    }

    /** Delivers the event on the main thread: at once when posted there, else through the main looper. */
    public boolean post(@Nullable final Event event) {
        if (event == null) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
            mMainHandler.post(() -> dispatch(event));
        }
        return true;
    }

    private void dispatch(Event event) {
        List<EventHandlerWrapper> targets = new ArrayList<>();
        for (EventHandlerWrapper handler : mHandlers) {
            if (handler.accepts(event)) {
                targets.add(handler);
            }
        }
        for (EventHandlerWrapper handler : targets) {
            handler.handleEvent(event);
        }
    }
}
