package unnamed

import android.content.Context
import android.text.TextUtils
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.google.gson.Gson
import io.reactivex.Observable

/**
 * The logged-in user's enterprise profile (logo, name, template, flags). It is fetched from
 * api/v1/enterprise/info and kept in memory and in the user's preferences, so the home page,
 * splash logo and watermark can read it without a request.
 */
class ProfileManager private constructor() {

    private object InstanceHolder {
        val instance = ProfileManager()
    }

    private val gson = Gson()

    @Volatile
    private var cachedProfile: EnterpriseProfile? = null

    /** The stored profile, or null when none was fetched for this user yet. */
    fun getCachedProfile(context: Context?): EnterpriseProfile? {
        cachedProfile?.let { return it }
        val json = SpUtilsForUser.getString(context, KEY_PROFILE, "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            gson.fromJson(json, EnterpriseProfile::class.java).also { cachedProfile = it }
        } catch (e: Exception) {
            LogUtil.w("ProfileManager: bad stored profile " + e.message)
            null
        }
    }

    fun getEnterpriseProfile(context: Context?): EnterpriseProfile? = getCachedProfile(context)

    /** Requests the profile from the server and stores it. */
    fun fetchProfile(context: Context?): Observable<EnterpriseProfile> {
        return ApiClient.getInstance()
            .requestGet(PROFILE_URL, null, EnterpriseProfile::class.java)
            .doOnNext { saveProfile(context, it) }
    }

    /**
     * Refreshes the profile (and with it the enterprise logo). Failures are logged only, so
     * callers may subscribe without an error handler.
     */
    fun loadEnterpriseLogo(context: Context?): Observable<EnterpriseProfile> {
        return fetchProfile(context)
            .doOnError { LogUtil.w("ProfileManager: load enterprise logo failed " + it.message) }
            .onErrorResumeNext(Observable.empty())
    }

    fun saveProfile(context: Context?, profile: EnterpriseProfile) {
        cachedProfile = profile
        SpUtilsForUser.putString(context, KEY_PROFILE, gson.toJson(profile))
        if (profile.enterpriseId > 0) {
            SpUtilsForUser.putInt(context, KEY_ENTERPRISE_ID, profile.enterpriseId)
        }
    }

    fun saveEnterpriseId(context: Context?, enterpriseId: Int) {
        SpUtilsForUser.putInt(context, KEY_ENTERPRISE_ID, enterpriseId)
    }

    /** The stored enterprise id, else the cached profile's, else 0. */
    fun getEnterpriseId(context: Context?): Int {
        val id = SpUtilsForUser.getInt(context, KEY_ENTERPRISE_ID, 0)
        if (id > 0) {
            return id
        }
        return getCachedProfile(context)?.enterpriseId ?: 0
    }

    /** Keeps the enterprise name the home page received; the cached profile takes it too. */
    fun saveEnterpriseName(context: Context?, enterpriseName: String?) {
        SpUtilsForUser.putString(context, KEY_ENTERPRISE_NAME, enterpriseName ?: "")
        getCachedProfile(context)?.let {
            it.companyName = enterpriseName
            SpUtilsForUser.putString(context, KEY_PROFILE, gson.toJson(it))
        }
    }

    fun getEnterpriseName(context: Context?): String? {
        val name = SpUtilsForUser.getString(context, KEY_ENTERPRISE_NAME, "")
        return if (TextUtils.isEmpty(name)) getCachedProfile(context)?.companyName else name
    }

    fun getEnterpriseLogo(context: Context?): String? = getCachedProfile(context)?.companyLogo

    fun getLogoUrl(context: Context?): String? = getEnterpriseLogo(context)

    fun clear(context: Context?) {
        cachedProfile = null
        SpUtilsForUser.remove(context, KEY_PROFILE)
        SpUtilsForUser.remove(context, KEY_ENTERPRISE_ID)
        SpUtilsForUser.remove(context, KEY_ENTERPRISE_NAME)
    }

    companion object {
        const val PROFILE_URL = "api/v1/enterprise/info"
        private const val KEY_PROFILE = "enterprise_profile"
        private const val KEY_ENTERPRISE_ID = "enterprise_id"
        private const val KEY_ENTERPRISE_NAME = "enterprise_name"

        @JvmStatic
        fun getInstance(): ProfileManager = InstanceHolder.instance
    }
}
