package unnamed

import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity

/**
 * A chat card that shows the morning check-in state: the chat page hands it every check-in result.
 */
interface SignEarlyCallback {

    fun onSignEarlyResult(signEarlyResultEntity: SignEarlyResultEntity)
}
