package com.fenlarex.jalvitro.stepcounter;

import android.content.Context;
import android.content.Intent;

import com.fenlarex.jalvitro.stepcounter.keepalive.service.AliveJobService;
import com.fenlarex.jalvitro.stepcounter.keepalive.service.PlayerMusicService;

/**
 * Keeps the process, and so the step counting, alive in the background: a repeating job
 * (AliveJobService) that each time starts the silent music service (PlayerMusicService).
 */
public class KeepAliveManager {

    private static final KeepAliveManager INSTANCE = new KeepAliveManager();

    public static KeepAliveManager getInstance() {
        return INSTANCE;
    }

    /** Starts the repeating job, which then calls startKeepAlive. */
    public void scheduleKeepAlive(Context context) {
        context.startService(new Intent(context, AliveJobService.class));
    }

    public void startKeepAlive(Context context) {
        context.startService(new Intent(context, PlayerMusicService.class));
    }
}
