// Stand-in for Tangram's EventHandlerWrapper: calls a subscriber's named method for events of one type (and source).
package com.tmall.wireless.tangram.eventbus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accepts events of its type, and of its producer when one is set. It calls the subscriber's
 * one-Event method named by action, searching the class and its superclasses once and caching the
 * method, and rethrows that method's own runtime failures unwrapped.
 */
public class EventHandlerWrapper {

    public final String type;

    /** Only events from this source are handled; null takes every source. */
    public final String producer;

    public final Object subscriber;

    public final String action;

    private Method mMethod;

    public EventHandlerWrapper(@NonNull String type, @Nullable String producer, @NonNull Object subscriber, @NonNull String action) {
        this.type = type;
        this.producer = producer;
        this.subscriber = subscriber;
        this.action = action;
    }

    public boolean accepts(@NonNull Event event) {
        return type.equals(event.type) && (producer == null || producer.equals(event.sourceId));
    }

    /** Calls subscriber.action(event). */
    public void handleEvent(@NonNull Event event) {
        try {
            if (mMethod == null) {
                mMethod = findMethod(subscriber.getClass());
            }
            mMethod.invoke(subscriber, event);
        } catch (IllegalAccessException | NoSuchMethodException e) {
            throw new IllegalStateException("No handler " + action + "(Event) on " + subscriber.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }

    private Method findMethod(Class<?> cls) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(action, Event.class);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(action);
    }
}
