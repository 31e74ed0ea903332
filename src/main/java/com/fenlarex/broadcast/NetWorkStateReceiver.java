/*
 * Watches connectivity broadcasts and routes action code 1004 through HomeRouter with the
 * receiving context whenever a connected WiFi network is found. registerReceiver and
 * unregisterReceiver share one static receiver object, so callers should register and unregister
 * through these static methods rather than creating their own instances.
 */
package com.fenlarex.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.home.HomeRouter;

public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Shared by both static methods because Android matches unregister calls by object identity.
     * unregisterReceiver throws IllegalArgumentException if this object is not currently
     * registered.
     */
    private static NetWorkStateReceiver instance = new NetWorkStateReceiver();

    public static void registerReceiver(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, intentFilter);
    }

    public static void unregisterReceiver(@NonNull Context context) {
        context.unregisterReceiver(instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // On API 21 and up, each network from getAllNetworks is inspected. The break
                // limits routing to one call per broadcast, even when several WiFi networks are
                // connected.
                if (Build.VERSION.SDK_INT >= 21) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    Network[] networks = cm.getAllNetworks();
                    // 只要有一个已连接的WiFi网络就刷新
                    for (Network network : networks) {
                        NetworkInfo networkInfo = cm.getNetworkInfo(network);
                        if (null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                            HomeRouter.router.route(context, 1004);
                            break;
                        }
                    }
                } else {
                    // Older releases only expose the single WiFi entry looked up by type, and a
                    // null result skips routing.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (null != info && info.isConnected()) {
                        HomeRouter.router.route(context, 1004);

                    }
                }

            }

        } catch (Exception e) {
            // Any failure while checking is only logged, and the broadcast is then dropped without
            // routing.
            LogUtil.e(e.getMessage());
        }
    }
}
