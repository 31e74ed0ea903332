/*
 * Single callback receiving the new mute state as a Boolean.
 */
package unnamed

/**
 * 静音状态变化监听
 */
interface MuteListener {
    fun onMuteChanged(isMute: Boolean)
}
