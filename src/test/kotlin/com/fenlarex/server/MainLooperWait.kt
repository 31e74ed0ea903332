package com.fenlarex.server

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Idles the main looper, where ApiRequest answers, until done holds (15 seconds at most); a failure names the last toast. */
fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", done())
}

/** The first thing a request gives, its value or its error, waited for on the main looper. */
private fun Observable<*>.outcome(): Any {
    var outcome: Any? = null
    val subscription = take(1).subscribe({ outcome = it }, { outcome = it })
    idleMainUntil { outcome != null }
    subscription.dispose()
    return outcome!!
}

/** The request's answer; its error is thrown. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.answer(): T = outcome().let { if (it is Throwable) throw it else it as T }

/** The error the request fails with. */
fun Observable<*>.failure(): Throwable = outcome() as Throwable

/**
 * Runs act and fails if an error reached RxJava's global handler meanwhile: an error no subscriber took,
 * which crashes the app (it sets no handler, so the error goes on to its CrashHandler, which ends the process).
 */
fun assertNoCrash(act: () -> Unit) {
    val crashes = mutableListOf<Throwable>()
    RxJavaPlugins.setErrorHandler { crashes += it }
    try {
        act()
    } finally {
        RxJavaPlugins.setErrorHandler(null)
    }
    assertTrue("crashed: ${crashes.firstOrNull()}", crashes.isEmpty())
}
