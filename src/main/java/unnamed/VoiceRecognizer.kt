/*
 * Runs speech dictation through the iFlytek SpeechRecognizer and forwards its callbacks to a
 * SpeechListener. checkPermissionAndStart sets up the SDK on first use and asks for RECORD_AUDIO,
 * then calls startListening. startListening creates a fresh recognizer, sets its parameters in
 * configure and starts a session. Each result segment is parsed into words and stored in resultMap
 * under its sn value, so listeners receive the whole text gathered so far in the session. The
 * recognizer and resultMap are shared singleton state, and stopListening and cancelListening act
 * on the current recognizer only while it is listening.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.fenlarex.jalvitro.utils.PermissionUtil
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.LexiconListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Locale

object VoiceRecognizer {
    /**
     * Set by initSdk, so checkPermissionAndStart creates the SDK utility only once.
     */
    private var initialized = false
    /**
     * Holds segment text keyed by sn; insertion order keeps the segments in the order they
     * arrived.
     */
    private val resultMap = linkedMapOf<String, String>()

    private var recognizer: SpeechRecognizer? = null

    fun initSdk(context: Context) {
        initialized = true
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")
    }

    /**
     * Joins the first candidate word of each ws entry, so entries whose cw words are hello and
     * world give helloworld; on a parse error the words read so far are returned.
     */
    private fun parseJsonWords(json: String): String {
        val ret = StringBuffer()
        try {
            val tokener = JSONTokener(json)
            val joResult = JSONObject(tokener)
            val words = joResult.getJSONArray("ws")
            for (i in 0 until words.length()) {
                val wsItem = words.getJSONObject(i)
                val wArray = wsItem.getJSONArray("cw")
                val wObject = wArray.getJSONObject(0)
                ret.append(wObject.getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret.toString()
    }

    /**
     * Stores this segment's text under its sn and rebuilds the full text, and a repeated sn
     * replaces its segment in place: sn 1 hi and sn 2 there give hithere, then sn 2 you gives
     * hiyou. Malformed JSON returns an empty string.
     */
    private fun accumulateResult(results: RecognizerResult): String {
        val text = parseJsonWords(results.resultString)
        val sn: String
        try {
            val resultJson = JSONObject(results.resultString)
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
            return ""
        }
        if (sn != null) {
            resultMap[sn] = text
        }
        val resultBuffer = StringBuffer()
        for (key in resultMap.keys) {
            resultBuffer.append(resultMap[key])
        }
        return resultBuffer.toString()
    }

    /**
     * 参数设置
     */
    private fun configure(context: Context, language: String, hotWordString: String?) {
        // Resets the params entry before the single parameters below are set.
        recognizer?.setParameter("params", null)
        // 设置使用云端引擎
        recognizer?.setParameter("engine_type", "cloud")
        // 设置返回结果格式
        recognizer?.setParameter("result_type", "json")
        // 设置语言区域
        if (language.lowercase(Locale.getDefault()).startsWith("en")) {
            com.fenlarex.jalvitro.utils.LogUtil.e("language:$language")
            recognizer?.setParameter("language", "en_us")
        } else {
            recognizer?.setParameter("language", "zh_cn")
            recognizer?.setParameter("accent", "mandarin")
        }
        // 设置语音前端点
        recognizer?.setParameter("vad_bos", "10000")
        // 设置语音后端点
        recognizer?.setParameter("vad_eos", "10000")
        // 设置标点符号
        recognizer?.setParameter("asr_ptt", "0")
        // 设置音频保存格式和路径
        recognizer?.setParameter("audio_format", "wav")
        recognizer?.setParameter(
            "asr_audio_path",
            context.getExternalFilesDir(null)?.path + "/msc/iat.wav"
        )
        // 上传热词，正常返回0，否则为错误码
        if (hotWordString != null) {
            // Errors that arrive later through the lexicon listener are logged separately from the
            // immediate return code checked below.
            var ret = recognizer?.updateLexicon(
                "userword",
                hotWordString,
                LexiconListener { lexiconId, error ->
                    if (error != null) {
                        com.fenlarex.jalvitro.utils.LogUtil.e(error.toString())
                    }
                })
            if (ret == 0)
            else com.fenlarex.jalvitro.utils.LogUtil.e("上传热词失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }

    /**
     * Logs a nonzero init code and passes every code, zero included, to the listener.
     */
    private fun initListener(speechListener: SpeechListener?)= InitListener {code: Int ->
        if (code != 0)
            com.fenlarex.jalvitro.utils.LogUtil.e("初始化失败，错误码：$code,请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        speechListener?.onInit(code)
    }

    /**
     * 开始听写
     */
    fun startListening(
        activity: Activity,
        language: String,
        hotWordString: String?,
        speechListener: SpeechListener?
    ) {
        // A session that is still listening keeps running, and this call returns without resetting
        // anything.
        if (null != recognizer && recognizer?.isListening()!!) {
            com.fenlarex.jalvitro.utils.LogUtil.w("SpeechRecognizer isListening true")
            return
        }
        // Clearing before the recognizer is created keeps the text of earlier sessions out of new
        // results.
        resultMap.clear()
        // A new recognizer is created for each session and replaces the previous reference.
        recognizer = SpeechRecognizer.createRecognizer(
            activity,
            initListener(speechListener)
        )
        if (null == recognizer) {
            com.fenlarex.jalvitro.utils.LogUtil.e("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化")
            return
        }
        configure(activity, language, hotWordString)

        val ret = recognizer?.startListening(object: RecognizerListener {
            override fun onVolumeChanged(volume: Int, data: ByteArray?) {
                speechListener?.onVolumeChanged(volume, data)
            }

            override fun onBeginOfSpeech() {
                speechListener?.onBeginOfSpeech()
            }

            override fun onEndOfSpeech() {
                speechListener?.onEndOfSpeech()
            }

            // result holds the accumulated session text, not just this segment, and stays empty
            // when results is null.
            override fun onResult(results: RecognizerResult?, isLast: Boolean) {
                com.fenlarex.jalvitro.utils.LogUtil.d(results?.resultString)
                var result = ""
                if (results != null) {
                    result = accumulateResult(results)
                }
                speechListener?.onResult(result, isLast)
            }

            override fun onError(error: SpeechError?) {
                com.fenlarex.jalvitro.utils.LogUtil.e(error?.getPlainDescription(true))
                speechListener?.onError(error?.getPlainDescription(true))
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
                speechListener?.onEvent(eventType, arg1, arg2, obj)
            }

        })
        // A nonzero or null return code is reported to the listener through onError and is also
        // logged.
        if (ret == 0) com.fenlarex.jalvitro.utils.LogUtil.i("start Listening success")
        else {
            speechListener?.onError("听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
            com.fenlarex.jalvitro.utils.LogUtil.e("听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案")
        }
    }

    /**
     * 停止听写
     */
    fun stopListening() {
        // Does nothing when there is no recognizer or when it is not listening.
        recognizer?.let {
            if (it.isListening) {
                it.stopListening()
            }
        }
    }

    /**
     * 取消听写
     */
    fun cancelListening() {
        // Like stopListening, this acts only on a recognizer that is currently listening.
        recognizer?.let {
            if (it.isListening) {
                it.cancel()
            }
        }
    }

    fun checkPermissionAndStart(activity: Activity,
                                language: String,
                                hotWordString: String? = null,
                                speechListener: SpeechListener? = null) {
        // The SDK must be set up before startListening creates a recognizer.
        if (!initialized) {
            initSdk(activity)
        }
        val permissionHelper = PermissionHelper(activity)
        // The single item only carries the permission check that is composed onto the stream.
        Observable.just("")
                .compose(permissionHelper.ensure<String>(Manifest.permission.RECORD_AUDIO))
                .subscribe(object : io.reactivex.Observer<Boolean>{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(aBoolean: Boolean) {
                        // When the permission is not granted, the rationale handling runs and
                        // dictation does not start.
                        if (!aBoolean) {
                            PermissionUtil.ensureAllShouldShowRequestPermissionRationale(activity,
                                    arrayOf(Manifest.permission.RECORD_AUDIO))
                            return
                        }
                        startListening(activity, language, hotWordString, speechListener)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }
}
