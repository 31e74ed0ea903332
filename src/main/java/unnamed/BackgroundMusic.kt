package unnamed

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import com.fenlarex.R
import com.fenlarex.home.popup.entities.PopupInfo

/**
 * The sound that plays with a blessing popup's animation: it starts with the popup, follows the
 * page's pause and resume, and is muted or unmuted by the popup's mute button (ivMuteStatus),
 * when the popup's view has one. Mute changes are passed to the MuteListener.
 */
open class BackgroundMusic {

    private var player: MediaPlayer? = null
    private var muteListener: MuteListener? = null
    private var paused = false

    var isMuted: Boolean = false
        private set

    /** Starts the raw sound from the beginning and wires the popup's mute button. */
    fun play(context: Context, view: View, rawResId: Int, popupInfo: PopupInfo) {
        release()
        player = MediaPlayer.create(context, rawResId)
        applyVolume()
        player?.start()
        bindMuteButton(view)
    }

    fun playSound(context: Context, view: View, rawResId: Int, popupInfo: PopupInfo) {
        play(context, view, rawResId, popupInfo)
    }

    fun setMuteListener(listener: MuteListener?) {
        muteListener = listener
    }

    fun setMuted(mute: Boolean) {
        isMuted = mute
        applyVolume()
        muteListener?.onMuteChanged(mute)
    }

    fun pause() {
        val mediaPlayer = player ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            paused = true
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            player?.start()
        }
    }

    /** Stops the sound and rewinds it, so a replay starts from the beginning. */
    fun stopMusic() {
        val mediaPlayer = player ?: return
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        mediaPlayer.seekTo(0)
        paused = false
    }

    fun release() {
        player?.release()
        player = null
        paused = false
    }

    private fun applyVolume() {
        val volume = if (isMuted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    private fun bindMuteButton(view: View) {
        val muteButton = view.findViewById<ImageView?>(R.id.ivMuteStatus) ?: return
        muteButton.visibility = View.VISIBLE
        muteButton.setImageResource(if (isMuted) R.drawable.icon_mute else R.drawable.icon_unmute)
        muteButton.setOnClickListener {
            setMuted(!isMuted)
            muteButton.setImageResource(if (isMuted) R.drawable.icon_mute else R.drawable.icon_unmute)
        }
    }
}
