package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.fenlarex.jalvitro.network.entities.ApiHostEntity
import com.fenlarex.jalvitro.network.entities.Env
import com.fenlarex.kaiframework.debug.entity.HostEntity

/**
 * Host settings saved by the debug host switch (HostSwitchActivity). A saved custom host, while
 * "use custom" is on, replaces both API hosts; otherwise the hosts come from EnvSettings.env.
 */
object DomainConfigProvider {

    private const val PREFS_NAME = "domain_config"
    private const val KEY_USE_CUSTOM = "use_custom"
    private const val KEY_CUSTOM_HOST = "custom_host"
    private const val KEY_COM_ENABLED = "com_enabled"
    private const val KEY_SNIFFER_ENABLED = "sniffer_enabled"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveUseCustom(context: Context, useCustom: Boolean) {
        prefs(context).edit().putBoolean(KEY_USE_CUSTOM, useCustom).apply()
    }

    @JvmStatic
    fun isCustomEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_USE_CUSTOM, false)

    /**
     * Stored as typed; the scheme and trailing slash are added when the host is used.
     */
    @JvmStatic
    fun saveCustomHost(context: Context, host: String) {
        prefs(context).edit().putString(KEY_CUSTOM_HOST, host.trim()).apply()
    }

    @JvmStatic
    fun loadCustomHost(context: Context): String =
        prefs(context).getString(KEY_CUSTOM_HOST, "") ?: ""

    /**
     * A custom host counts only while "use custom" is on and the host is not empty.
     */
    @JvmStatic
    fun hasCustomDomain(context: Context): Boolean =
        isCustomEnabled(context) && loadCustomHost(context).isNotEmpty()

    /**
     * The custom host as a base URL: "http://" is added when no scheme was typed, and the result
     * ends with "/".
     */
    @JvmStatic
    fun getCustomDomain(context: Context): String {
        var host = loadCustomHost(context)
        if (!host.startsWith("http://") && !host.startsWith("https://")) {
            host = "http://$host"
        }
        return if (host.endsWith("/")) host else "$host/"
    }

    @JvmStatic
    fun saveComEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_COM_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun isComEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_COM_ENABLED, false)

    @JvmStatic
    fun isComEnvironment(context: Context): Boolean = isComEnabled(context)

    @JvmStatic
    fun saveSnifferEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_SNIFFER_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun isSnifferEnabled(context: Context): Boolean =
        prefs(context).getBoolean(KEY_SNIFFER_ENABLED, false)

    @JvmStatic
    fun isCaptureMode(context: Context): Boolean = isSnifferEnabled(context)

    /**
     * The host pair for the given settings: with custom, the custom host stands for both hosts;
     * otherwise COM picks PROD, capture (sniffer) mode DEV and the rest TEST.
     */
    @JvmStatic
    fun buildHostEntity(context: Context, custom: Boolean, isCom: Boolean, sniffer: Boolean): HostEntity {
        if (custom) {
            val host = getCustomDomain(context)
            return HostEntity(host, host)
        }
        val env = when {
            isCom -> Env.PROD
            sniffer -> Env.DEV
            else -> Env.TEST
        }
        val hosts = env.apiHostEntity
        return HostEntity(hosts.fenlarexApiHost, hosts.igeidaoApiHost)
    }

    /**
     * The API hosts now in use, as base URLs: the custom host for both when one is set, else the
     * hosts of EnvSettings.env.
     */
    @JvmStatic
    fun getApiHosts(context: Context): ApiHostEntity {
        if (hasCustomDomain(context)) {
            val host = getCustomDomain(context)
            return ApiHostEntity(host, host)
        }
        return EnvSettings.env.apiHostEntity
    }

    /**
     * Host names (no scheme, port or path) of the API hosts in use. With registrableOnly, each is
     * cut to its last two labels ("api.primary.example" gives "primary.example"), as the WebView
     * white list wants.
     */
    @JvmStatic
    fun getDomains(context: Context, registrableOnly: Boolean): Array<String> {
        val hosts = getApiHosts(context)
        return arrayOf(hosts.fenlarexApiHost, hosts.igeidaoApiHost)
            .mapNotNull { Uri.parse(it).host }
            .map { host ->
                val labels = host.split('.')
                if (registrableOnly && labels.size > 2 && !host.all { it.isDigit() || it == '.' }) {
                    labels.takeLast(2).joinToString(".")
                } else host
            }
            .distinct()
            .toTypedArray()
    }
}
