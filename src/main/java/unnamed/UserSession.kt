/*
 * Process-wide singleton holding the signed-in user's profile, backed by two preference stores:
 * uid goes to SpUtilsForGive, while avatar and user type go to SpUtilsForUser. The profile is
 * rebuilt from those stores on first read. fetchProfile either returns the in-memory copy or calls
 * the profile API and saves the result through updateProfile. setContext should be called first,
 * because the preference reads and the broadcast use the stored context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenlarex.jalvitro.common.entity.UserProfile
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.SpUtilsForUser

import io.reactivex.Observable

class UserSession private constructor() {

    /**
     * Holder idiom: the instance is created on the first getInstance call, when the JVM
     * initializes this class.
     */
    private object InstanceHolder {
        val instance = UserSession()
    }

    private var context: Context? = null

    /**
     * Last uid saved by saveProfile, where "-1" means none. updateProfile compares against it to
     * detect an account change.
     */
    private var uid: String? = "-1"

    private var cachedProfile: UserProfile? = null

    /**
     * Built once from preferences, falling back to "-1", "" and 1 when nothing is stored. The
     * cached object is then returned until saveProfile replaces it or clearSession drops it.
     */
    val profile: UserProfile get() {
        if (cachedProfile == null) {
            cachedProfile = UserProfile().apply {
                uid = SpUtilsForGive.getString(context, "uid", "-1")
                avatar = SpUtilsForUser.getString(context, "avatar", "")
                userType = SpUtilsForUser.getInt(context, "user_type", 1)
            }
        }
        return cachedProfile!!
    }

    /**
     * 获取用户信息
     * @param forceFreshApi 是否强制刷新
     */
    fun fetchProfile(forceFreshApi: Boolean): Observable<UserProfile> {
        // Without force, a cached profile is emitted with no network call, and reading profile
        // also fills that cache. With force, or with nothing cached, the API result is saved
        // before subscribers receive it.
        if (!forceFreshApi) {
            val cached = cachedProfile
            if (cached != null) {
                return Observable.just(cached)
            }
        }
        return ApiClient.getInstance().requestGet(
                "api/v1/my/user_profile", null,
                UserProfile::class.java
        ).doOnNext { updateProfile(it) }
    }

    fun updateProfile(userProfile: UserProfile?) {
        userProfile?.run {
            // Profiles failing isValidUid are ignored entirely. When the uid differs from the last
            // saved one, such as "-1" after clearSession versus "42", a sync broadcast is sent
            // before saving.
            if (isValidUid()) {
                if (this@UserSession.uid != uid) {
                    sendSyncBroadcast(context, userProfile)
                }
                saveProfile(context, userProfile)
            }
        }
    }

    /**
     * 设置 Context
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * 保存 uid
     */
    fun saveUid(ctx: Context?, uid: String?) {
        // A null or empty uid leaves the stored value untouched. The in-memory uid and cached
        // profile are not changed either way.
        if (TextUtils.isEmpty(uid)) return
        SpUtilsForGive.putString(ctx, "uid", uid)
    }


    fun saveProfile(ctx: Context?, info: UserProfile) {
        SpUtilsForGive.putString(ctx, "uid", info.uid)
        SpUtilsForUser.putString(ctx, "avatar", info.avatar)
        SpUtilsForUser.putInt(ctx, "user_type", info.userType)
        cachedProfile = info
        uid = info.uid

        // The user_type property sent here comes from memberType, not from the userType stored
        // above.
        val map = HashMap<String, String?>(4)
        map["user_type"] = info.memberType.toString()
        map["enterprise_id"] = info.enterpriseId
        map["enterprise_name"] = info.enterpriseName
        EventPoster.putUserProperties(ctx, map)
    }

    fun saveUserType(context: Context?, isExperienceAccount: Boolean) {
        // Experience accounts are stored as 2 and all others as 1. An already cached profile is
        // updated to match.
        val userType = if (isExperienceAccount) 2 else 1
        SpUtilsForUser.putInt(context, "user_type", userType)
        cachedProfile?.userType = userType
    }

    fun getCachedUid(context: Context): String {
        return SpUtilsForGive.getString(context, "uid", "-1")
    }

    /**
     * Only uid is removed from storage. Avatar and user type stay in SpUtilsForUser and are read
     * back the next time profile is built.
     */
    fun clearSession() {
        cachedProfile = null
        uid = "-1"
        SpUtilsForGive.remove(context, "uid")
    }

    companion object {
        @JvmStatic
        fun getInstance(): UserSession = InstanceHolder.instance

        private fun sendSyncBroadcast(context: Context?, userProfile: UserProfile) {
            val intent = Intent().apply {
                action = "action.sync.contacts"
                putExtra("extra.sync.contacts.uid", userProfile.uid)
                putExtra("extra.sync.contacts.ed", userProfile.enterpriseId)
            }
            // context!! throws if no context has been supplied through setContext.
            LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
        }
    }

}
