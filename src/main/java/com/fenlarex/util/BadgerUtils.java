/*
 * Keeps one in-memory unread count for the app and publishes it through show, which sends a local
 * broadcast and sets the launcher icon badge. Counter methods return the instance so calls chain,
 * for example getInstance().addOne().show(context).
 */
package com.fenlarex.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlarex.jalvitro.utils.LogUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgerUtils {
    private static final BadgerUtils ourInstance = new BadgerUtils();
    /**
     * Can go negative through removeOne or removeMore, and is corrected only when show runs.
     */
    private int mUnReadCount;

    public static BadgerUtils getInstance() {
        return ourInstance;
    }

    private BadgerUtils() {
    }

    public BadgerUtils addOne() {
        mUnReadCount++;
        return this;
    }

    public void notifyMessageCountChanged(Context context) {
        Intent messageCountChangeIntent = new Intent();
        messageCountChangeIntent.setAction("Action.message.count.changed");
        LocalBroadcastManager.getInstance(context).sendBroadcast(messageCountChangeIntent);
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    public BadgerUtils removeAll() {
        mUnReadCount = 0;
        return this;
    }

    public BadgerUtils removeMore(int count) {
        mUnReadCount -= count;
        return this;
    }

    public BadgerUtils removeOne() {
        mUnReadCount--;
        return this;
    }

    public BadgerUtils setUnReadCount(int mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
        return this;
    }

    public void show(Context context) {
        // Negative counts are logged and reset to 0 before use. For example, a count of 1 followed
        // by removeMore(3) gives -2, which is shown as 0.
        if (mUnReadCount < 0) {
            LogUtil.e("UnReadCount is " + mUnReadCount);
            mUnReadCount = 0;
        }

        try {
            // The broadcast is sent before the badge call, so listeners are notified even if
            // ShortcutBadger then throws.
            notifyMessageCountChanged(context);

            ShortcutBadger.applyCount(context.getApplicationContext(), mUnReadCount);
        } catch (Exception e) {
            LogUtil.e("BadgerUtils", "showBadgerCount error", e);
        }
    }
}
