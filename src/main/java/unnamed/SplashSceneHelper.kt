/*
 * Picks the splash scene from a SplashProfile cached as JSON in per-user preferences. saveProfile
 * writes it under "startup_page". getHitScene reads it back and keeps the start pages whose time
 * window contains the current server time. From those it builds a HitSceneEntity out of the page
 * with the lowest level. isBirthdayHit calls getHitScene, so it parses the stored JSON on every
 * call.
 */
package unnamed

import android.content.Context
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DateTimeUtils
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.home.entities.HitSceneEntity
import com.fenlarex.home.entities.rsp.SplashProfile
import com.fenlarex.home.entities.rsp.StartupPage

class SplashSceneHelper private constructor() {
    companion object {
        /**
         * Lazy singleton built under synchronization on first access; the constructor is private.
         */
        val instance: SplashSceneHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashSceneHelper() }
    }

    fun getHitScene(context: Context): HitSceneEntity? {
        val json = SpUtilsForUser.getString(context, "startup_page", "")
        val splashProfile: SplashProfile? = GsonUtils
            .fromJson(json!!, SplashProfile::class.java)
        splashProfile?.let {
            val hitPages : List<StartupPage>? = splashProfile.startPageList?.filter {
                val serverTime = DateTimeUtils.getInstance().currServerTime
                // Both ends of the window are inclusive, and the server time is read again for
                // each page.
                serverTime >= it.startTime && serverTime <= it.endTime
            }
            // On equal levels, the first page in list order wins. No matching page, or no profile,
            // falls through to return null.
            hitPages?.minByOrNull { it.level }?.let { page ->
                return HitSceneEntity().also {
                    it.blessWord = buildBlessWord(context, page.bizType, page.num)
                    it.portrait = splashProfile.portrait
                    it.sceneType = page.bizType
                    it.useName = splashProfile.userName
                    it.imageLinkUrl = page.imageUrl
                }
            }
        }

        return null
    }

    fun isBirthdayHit(context: Context): Boolean = getHitScene(context)?.sceneType == 1

    fun saveProfile(context: Context, splashProfile: SplashProfile){
        SpUtilsForUser.putString(context, "startup_page", GsonUtils.toJson(splashProfile))
    }

    /**
     * bizType 2 formats num into the entry string and bizType 1 uses the birthday string. Any
     * other value, including null, gives an empty bless word.
     */
    private fun buildBlessWord(context: Context, bizType: Int?, num: Int?) = when (bizType) {
        2 -> context.getString(R.string.string_bless_word_of_entry, num.toString())
        1 -> context.getString(R.string.string_bless_word_of_birthday)
        else -> ""
    }
}
