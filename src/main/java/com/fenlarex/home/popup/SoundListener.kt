/*
 * Watches microphone loudness on a background thread and calls a callback on the main thread
 * whenever one read's mean absolute sample value exceeds a threshold. startListening checks the
 * RECORD_AUDIO permission, builds an AudioRecord when none is held (44.1 kHz mono 16-bit, or 16
 * kHz if that one does not initialize) and starts a single reader thread. stopListening clears the
 * shared running flag, stops and joins that thread, then releases and drops the record. A separate
 * paused flag makes the reader skip reads without stopping the recording, and setup failures go to
 * the error handler, which must be set before startListening.
 */
package com.fenlarex.home.popup

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.fenlarex.jalvitro.utils.LogUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Compared with the mean absolute 16-bit sample of each read, so useful values lie between 0 and
 * 32768; while sound stays loud, every read above it posts onSoundDetected to the main thread
 * again.
 */
class SoundListener(
    private val volumeThreshold: Int = 2500,
    private val onSoundDetected: () -> Unit
) {
    private val audioSource = MediaRecorder.AudioSource.MIC
    private val sampleRateInHz = 44100
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Any error code or exception becomes -1, which is only logged here; initializeAudioRecord
     * still passes it to the AudioRecord constructor.
     */
    private val bufferSize = try {
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            throw IllegalStateException("Invalid AudioRecord buffer size")
        }
        minBufferSize
    } catch (e: Exception) {
        LogUtil.e("Error initializing buffer size: ${e.message}")
        -1
    }

    private var audioRecord: AudioRecord? = null
    private var readerThread: Thread? = null
    /**
     * Read by the reader thread and written by callers, so stop and pause requests are seen
     * without locking.
     */
    private val isRecording = AtomicBoolean(false)
    private val isPaused = AtomicBoolean(false)
    /**
     * Holds one short per byte of the minimum buffer and at least one element, so a failed size
     * still gives a valid array; each read fills at most this many samples.
     */
    private val audioData = ShortArray(bufferSize.coerceAtLeast(1))
    private val handler = Handler(Looper.getMainLooper())
    private var onError: ((String) -> Unit)? = null

    /**
     * The stop joins the old reader and drops the record, so the start that follows builds a new
     * AudioRecord.
     */
    fun resetListening(context: Context) {
        stopListening()
        startListening(context)
    }

    fun startListening(context: Context) {
        LogUtil.d("startListening")
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.e("AudioRecord permission not granted")
            return
        }

        try {
            // stopListening nulls the record, so a start after a stop builds a new one, while a
            // start after the reader ended through an exception reuses the old one.
            if (audioRecord == null) {
                initializeAudioRecord()
            }
            audioRecord ?: return
            // The flag is set before the thread starts, so a repeated start call sees it and does
            // not launch a second reader.
            if (!isRecording.get()) {
                isRecording.set(true)
                readerThread = Thread { processAudioData() }.apply { start() }
            } else {
                LogUtil.w("AudioRecord is already running")
            }
        } catch (e: Exception) {
            LogUtil.e("Error starting AudioRecord: ${e.message}")
        }
    }

    /**
     * The AudioRecord keeps recording while the reader sleeps in 100 ms steps; stopListening does
     * not clear this flag, so a pause carries over to the next start.
     */
    fun pauseListening() {
        isPaused.set(true)
    }

    fun resumeListening() {
        isPaused.set(false)
    }

    fun stopListening() {
        // Clearing the flag first lets the reader loop exit; stop ends a pending read, and once the
        // reader thread has ended the record is released and dropped so the next start builds a new one.
        isRecording.set(false)
        audioRecord?.apply {
            try {
                stop()
                readerThread?.join()
                release()
            } catch (e: IllegalStateException) {
                LogUtil.e("Error releasing AudioRecord: ${e.message}")
            } finally {
                audioRecord = null
            }
        }
    }

    fun setErrorHandler(errorHandler: (String) -> Unit) {
        onError = errorHandler
    }

    @SuppressLint("MissingPermission")
    private fun initializeAudioRecord() {
        try {
            audioRecord = AudioRecord(
                audioSource,
                sampleRateInHz,
                channelConfig,
                audioFormat,
                bufferSize
            )
            // A record can be constructed yet unusable; it is released and the 16 kHz setup tried.
            // If the constructor throws instead, the fallback is skipped and the error handler
            // runs.
            if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                LogUtil.e("AudioRecord initialization failed, attempting fallback")
                audioRecord?.release()
                audioRecord = null
                tryFallbackAudioConfiguration()
            }
        } catch (e: Exception) {
            LogUtil.e("Error initializing AudioRecord: ${e.message}")
            handleAudioRecordError("AudioRecord initialization failed")
        }
    }

    private fun processAudioData() {
        try {
            audioRecord?.startRecording()
            while (isRecording.get()) {
                if (isPaused.get()) {
                    Thread.sleep(100) // Sleep to reduce CPU usage when paused
                    continue
                }
                val bytesRead = audioRecord?.read(audioData, 0, audioData.size) ?: 0
                if (bytesRead > 0) {
                    // Integer mean over the samples actually read: 3000, -3000, 1000 and -1000
                    // give 8000 / 4 = 2000, below the default 2500, so nothing is posted.
                    val totalVolume = audioData.take(bytesRead).sumOf { abs(it.toInt()) }
                    val averageVolume = totalVolume / bytesRead
                    if (averageVolume > volumeThreshold) {
                        handler.post { onSoundDetected() }
                    }
                } else if (bytesRead < 0) {
                    LogUtil.e("AudioRecord read error: $bytesRead")
                }
            }
        } catch (e: Exception) {
            // An exception, including an interruption during the paused sleep, ends the loop;
            // clearing the flag lets a later startListening launch a new reader.
            LogUtil.e("Exception in processAudioData: ${e.message}")
            isRecording.set(false)
        } finally {
            // Runs on every exit path; stopListening may stop the same record, and errors from
            // either stop are only logged.
            stopRecordingSafely()
        }
    }

    private fun stopRecordingSafely() {
        try {
            audioRecord?.stop()
        } catch (e: Exception) {
            LogUtil.e("Error stopping AudioRecord: ${e.message}")
        }
    }

    @SuppressLint("MissingPermission")
    private fun tryFallbackAudioConfiguration() {
        val fallbackBufferSize = try {
            AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        } catch (e: Exception) {
            LogUtil.e("Error calculating fallback buffer size: ${e.message}")
            AudioRecord.ERROR_BAD_VALUE
        }
        if (fallbackBufferSize != AudioRecord.ERROR_BAD_VALUE) {
            try {
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    fallbackBufferSize
                )
                if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                    audioRecord?.release()
                    audioRecord = null
                    throw IllegalStateException("Fallback AudioRecord not initialized")
                }
                LogUtil.i("Fallback AudioRecord configuration succeeded")
            } catch (e: Exception) {
                LogUtil.e("Fallback AudioRecord initialization failed: ${e.message}")
                handleAudioRecordError("Fallback AudioRecord initialization failed")
            }
        } else {
            LogUtil.e("Fallback AudioRecord configuration failed")
            handleAudioRecordError("Fallback AudioRecord initialization failed")
        }
    }

    /**
     * Runs on the thread that called startListening, and does nothing if no handler was set.
     */
    private fun handleAudioRecordError(message: String) {
        onError?.invoke(message)
    }
}
