package unnamed

import com.fenlarex.jalvitro.assistant.entities.ChatSwitchStyle

/**
 * 聊天样式切换视图协议
 */
interface ChatSwitchView {
    /**
     * 切换样式
     * @param switchStyle 目标样式（未选中时为 null，由实现方提示失败）
     * @param successCallback 成功回调
     */
    fun switchStyle(switchStyle: ChatSwitchStyle.Style?, successCallback: () -> Unit)

    /**
     * 复位样式
     */
    fun reset()
}
