package unnamed

import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity

/** A chat card that shows the result of the early check-in. */
interface SignEarlyCallback {
    fun onSignEarlyResult(signEarlyResultEntity: SignEarlyResultEntity)
}
