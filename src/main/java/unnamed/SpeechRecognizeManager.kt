package unnamed

import android.app.Activity

/**
 * Press-to-talk recognition for the search page, run through VoiceRecognizer: start asks for the
 * microphone and listens, stop ends recording and waits for the result, cancel drops the session.
 */
object SpeechRecognizeManager {

    fun startListening(
        activity: Activity,
        language: String,
        hotWordString: String? = null,
        listener: RecognizeListener? = null
    ) {
        VoiceRecognizer.checkPermissionAndStart(activity, language, hotWordString, listener)
    }

    fun stop() {
        VoiceRecognizer.stopListening()
    }

    fun cancel() {
        VoiceRecognizer.cancelListening()
    }
}
