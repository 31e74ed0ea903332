/*
 * Wraps two agreement endpoints, passing a relative path and a result class to
 * ApiClient.api().request: one parses a raw JsonObject, the other a PolicyChangedEntity.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.launch.entities.PolicyChangedEntity

/**
 * 协议
 */
class AgreementApi {
    
    fun fetchAgreement() = ApiClient.api().request("api/v1/agreement/agree_agreement", JsonObject::class.java)
    fun fetchPolicyChange() = ApiClient.api().request("api/v1/agreement/changed",PolicyChangedEntity::class.java)
}
