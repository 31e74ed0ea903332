/*
 * Empty abstract receiver type that click-response receivers extend.
 */
package com.fenlarex.jalvitro.stepcounter.receiver;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
