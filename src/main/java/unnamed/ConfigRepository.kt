/*
 * Supplies the common config entity, looking first in an in-memory field, then in JSON text saved
 * in shared preferences, then in a JSON asset bundled with the app. request() fetches a fresh JSON
 * element from PolicyRepository, parses it (using the asset when parsing yields null), caches it,
 * passes its RSA public key and permission cooldown to their holders, and stores the raw text
 * through saveConfig. saveConfig refreshes the cached icon version from getConfig before writing,
 * so within request it reads the entity that was cached just before.
 */
package unnamed

import android.text.TextUtils
import com.jalvitro.config.ConfigEntity
import com.google.gson.Gson
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.application.GiveApplication
import java.io.InputStreamReader
import io.reactivex.Observable

class ConfigRepository : ConfigService {

    /**
     * Source of the remote config observable that request() maps.
     */
    private val configStore: PolicyRepository = PolicyRepository()

    /**
     * Shared cache filled by loadConfig or request(); null until one of them runs.
     */
    private var config: ConfigEntity? = null

    private fun readDefaultConfig(): ConfigEntity {
        val stream = GiveApplication.appHolder.application.assets.open(DEFAULT_CONFIG_NAME)
        // use closes the asset stream even when Gson throws.
        return stream.use {
            Gson().fromJson(InputStreamReader(stream), ConfigEntity::class.java)
        }
    }

    override fun getConfig(): ConfigEntity {
        return loadConfig()
    }

    override fun clearConfig() {
        // Only the stored text is blanked; an empty string is treated by loadConfig as nothing
        // saved.
        SpUtilsForGive.putString(GiveApplication.appHolder.application, "key.common.saved.config", "")
    }

    /**
     * Looks first in the in-memory cache, then at the saved JSON, then at the bundled asset. Once
     * set, the cached value is kept until request replaces it. clearConfig empties only the
     * stored string.
     */
    fun loadConfig(): ConfigEntity {
        if (config == null) {
            val savedConfig =
                SpUtilsForGive.getString(GiveApplication.appHolder.application, "key.common.saved.config", "")
            if (!TextUtils.isEmpty(savedConfig)) {
                // If the saved text parses to null, config stays null and the asset is used below.
                config = GsonUtils.fromJson(savedConfig!!, ConfigEntity::class.java)
            }
        }
        if (config == null) {
            //使用默认config
            config = readDefaultConfig()
        }
        // The empty ConfigEntity is returned only if the asset read also left config null.
        return config ?: ConfigEntity()
    }

    fun saveConfig(configJson: String) {

        // Must run before the write below; it reads the cached entity, not the JSON being stored.
        updateIconVersion()

        SpUtilsForGive.putString(GiveApplication.appHolder.application, "key.common.saved.config", configJson)
    }

    /**
     * 更新缓存的app图标版本
     */
    fun updateIconVersion() {
        val entity = getConfig()
        ImageLoadCacheVersion.updateCachedVersion(GiveApplication.appHolder.application, entity.appIconVersion)
    }

    override fun request(): Observable<ConfigEntity> {
        return configStore.getCommonConfig()
            .map {
                // Null when the element does not map to a ConfigEntity.
                var entity = GsonUtils.fromJsonElement(it, ConfigEntity::class.java) as ConfigEntity?
                if (entity == null) {
                    entity = readDefaultConfig()
                }
                config = entity
                // 获取config时设置rsa公钥
                MD5Util.setPublicKey(entity.rsaPubKey)
                //设置权限请求间隔
                val permissionTimeLimit = entity.permissionTimeLimit
                // Without a limit, the cooldown keeps whatever value it already had.
                if(permissionTimeLimit != null){
                    PermissionCooldown.setCooldownMillis(permissionTimeLimit.toLong())
                }
                //保存配置
                saveConfig(it.toString())
                entity
            }
    }


    companion object {
        private const val DEFAULT_CONFIG_NAME = "default_common_config.json"
    }

}
