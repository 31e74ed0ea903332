/*
 * Callbacks for speech recognition: partial and final results, events, volume, start, end, errors
 * and init status. RecognizeListener names the same interface.
 */
package unnamed

import android.os.Bundle

interface SpeechListener {
    fun onResult(result: String, isLast: Boolean)
    fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?)
    fun onVolumeChanged(volume: Int, data: ByteArray?)
    fun onBeginOfSpeech()
    fun onEndOfSpeech()
    fun onError(msg: String?)
    fun onInit(status: Int)
}
/**
 * Alias only; implementing either name gives the same type.
 */
typealias RecognizeListener = SpeechListener
