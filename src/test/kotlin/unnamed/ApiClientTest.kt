/*
 * Runs ApiClient and TokenManager against the server StandInRule starts. The tests cover login by
 * SMS code, an authorised call, and a token refreshed after a server refusal or a local expiry.
 * They also cover a refresh abandoned mid-request, a refused refresh token and a business error.
 * login() sends a code, reads it back with server.lastCaptcha, logs in and stores the token, and
 * every authorised test calls it first. Call order is checked through server.requests(): each
 * entry splits on spaces with the path second, and it ends with the token sent.
 */
package unnamed

import android.app.Application
import com.fenlarex.application.GiveApplication
import com.fenlarex.jalvitro.login.activity.LoginActivity
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException
import com.fenlarex.mine.entities.AddressListEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.server.BackendStandIn
import com.fenlarex.server.StandInRule
import com.fenlarex.server.failure
import com.fenlarex.server.answer
import com.google.common.util.concurrent.Uninterruptibles
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {

    @get:Rule
    val standIn = StandInRule()
    private val server get() = standIn.server
    private val context = standIn.context
    private val phone = "13800000000"

    @Before
    fun setUp() {
        TokenManager.getInstance().init(context)
    }

    @After
    fun tearDown() {
        // The handler is set on ApiClient itself, so it is cleared to keep one test's handler from
        // reaching the next.
        ApiClient.setTokenExpiredHandler(null)
    }

    private fun login(): LoginResultEntity {
        val captcha = JsonObject().apply {
            addProperty("phone", phone); addProperty("type", 1); addProperty("business_type", 1)
        }
        val sent = ApiClient.getInstance()
            .post("api/v1/captcha/phone/login_verify_code", captcha, JsonObject::class.java).answer()
        // result 1 means the code was sent.
        assertEquals(1, sent["result"].asInt)
        val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", server.lastCaptcha(phone)) }
        val entity = ApiClient.getInstance()
            .postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java).answer()
        TokenManager.getInstance().saveRefreshToken(context, entity.getLoginToken()!!)
        return entity
    }

    private fun failureOf(call: Observable<*>): Throwable =
        call.failure()

    private fun addressList(): AddressListEntity =
        ApiClient.getInstance().post("api/v1/my/address/list", null, AddressListEntity::class.java).answer()

    @Test
    fun loginThenAddressCallsReachStandInAndParseIntoEntities() {
        // Confirms the calls below go to the server the rule started.
        assertEquals(server.baseUrl(), ApiClient.getInstance().getBaseUrl())
        val entity = login()
        assertEquals(phone, entity.mobile)
        assertEquals("张三", entity.userName)
        assertTrue(TokenManager.getInstance().isTokenValid(context))

        val added = AddressBeanReqDto(name = "李四", provinceId = 11, cityId = 1101, address = "幸福路 1 号", mobile = "13900000000")
        ApiClient.getInstance().post("api/v1/my/address/add", added, JsonObject::class.java).answer()

        val list = addressList().addresses!!
        assertEquals(1, list.size)
        assertEquals("李四", list[0].name)
        // The only address added comes back as the default, isDefault 1.
        assertEquals(1, list[0].isDefault)
        val token = TokenManager.getInstance().getToken(context)
        // The last logged request ends with " " and the current token, so the list call carried
        // it.
        assertTrue(server.requests().last().endsWith(" $token"))
    }

    @Test
    fun tokenRefusedByServerIsRefreshedAndCallRetried() {
        login()
        val oldToken = TokenManager.getInstance().getToken(context)
        // Only access tokens are refused; the refresh token still works here.
        server.expireAccessTokens()

        // The refused list call is followed by a refresh and then sent again, so it still returns
        // the empty list. The last three paths are therefore list, refresh, list.
        assertEquals(0, addressList().addresses!!.size)

        val newToken = TokenManager.getInstance().getToken(context)
        assertNotEquals(oldToken, newToken)
        val paths = server.requests().takeLast(3).map { it.split(" ")[1] }
        assertEquals(listOf("api/v1/my/address/list", ApiClient.REFRESH_TOKEN_URL, "api/v1/my/address/list"), paths)
    }

    @Test
    fun locallyExpiredTokenIsRefreshedBeforeTheCall() {
        login()
        val oldToken = TokenManager.getInstance().getToken(context)
        // Expires the stored token locally, so ApiClient refreshes before sending. Only two
        // requests follow: refresh, then list.
        TokenPrefs.expireToken(context)

        addressList()

        val paths = server.requests().takeLast(2).map { it.split(" ")[1] }
        assertEquals(listOf(ApiClient.REFRESH_TOKEN_URL, "api/v1/my/address/list"), paths)
        assertNotEquals(oldToken, TokenManager.getInstance().getToken(context))
        assertTrue(TokenManager.getInstance().isTokenValid(context))
    }

    @Test
    fun refreshLeftByItsCallerMidRequestFreesTheNextRefresh() {
        login()
        TokenPrefs.expireToken(context)
        val client = ApiClient.getInstance()
        // Kept so the client can be restored while the first refresh is held.
        val plain = client.okHttpClient
        val entered = CountDownLatch(1)
        val gone = CountDownLatch(1)
        // the refresh call fails only once its caller has left
        client.okHttpClient = plain.newBuilder()
            .addInterceptor { entered.countDown(); Uninterruptibles.awaitUninterruptibly(gone); throw IOException("left") }.build()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.newThread() } // no thread reused between the two refreshes
        RxJavaPlugins.setErrorHandler { } // the left call's failure has no taker
        try {
            // Starts a refresh and abandons it. Its request is held in the interceptor, the
            // subscription is disposed, and then the request is let fail. The second getValidToken
            // has to run its own refresh on the restored client, not wait on the abandoned one.
            val left = TokenManager.getInstance().getValidToken(context).subscribe({}, {})
            assertTrue(entered.await(5, TimeUnit.SECONDS))
            // Restored before the second refresh, so only the first request passes the blocking
            // interceptor.
            client.okHttpClient = plain
            left.dispose()
            gone.countDown()

            // If the second call waited on the abandoned refresh, the timeout would fail it within
            // 5 s instead of letting it hang.
            val token = TokenManager.getInstance().getValidToken(context).timeout(5, TimeUnit.SECONDS).blockingFirst()
            assertEquals(TokenManager.getInstance().getToken(context), token)
        } finally {
            // RxJavaPlugins hooks are global, so both are reset even when the test fails.
            RxJavaPlugins.setIoSchedulerHandler(null)
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    @Config(application = GiveApplication::class)
    fun refusedRefreshTokenLogsOut() {
        login()
        server.expireAccessTokens()
        // With both tokens refused, the refresh itself fails, and the caller gets
        // RefreshTokenExpiredException.
        server.expireRefreshTokens()

        val error = failureOf(ApiClient.getInstance().post("api/v1/my/address/list", null, AddressListEntity::class.java))

        assertTrue(error is RefreshTokenExpiredException)
        // the app's token-expired handler has logged the tokens out
        assertEquals("", TokenManager.getInstance().getStoredToken(context))
        assertEquals("", TokenPrefs.getRefreshTokenValue(context))
        assertEquals("", TokenManager.getInstance().getToken(context))
        // and gone back to the login page
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
    }

    @Test
    fun wrongCaptchaReachesCallerAsBusinessException() {
        // No code was sent for this phone, and the code given does not match.
        val req = JsonObject().apply { addProperty("phone", phone); addProperty("code", "000000x") }
        val error = failureOf(
            ApiClient.getInstance().postJson("api/v2/passport/verify_and_login", req, LoginResultEntity::class.java)
        ) as BusinessException

        // The server's wrong-captcha code and message reach the caller as the BusinessException's
        // fields.
        assertEquals(BackendStandIn.CODE_WRONG_CAPTCHA, error.errorCode)
        assertEquals("验证码错误，请重新输入", error.errorMsg)
    }

    @Test
    fun agreedPolicyIsNoLongerOffered() {
        login()
        val api = AgreementApi()
        // Before agreeing, the policy change points at the privacy page under the server's base
        // URL. After fetchAgreement returns result 1, the same call comes back with no contentUrl.
        val changed = api.fetchPolicyChange().answer()
        assertEquals(server.baseUrl() + "agreement/privacy_policy.html", changed.contentUrl)

        assertEquals(1, api.fetchAgreement().answer()["result"].asInt)

        assertEquals(null, api.fetchPolicyChange().answer().contentUrl)
    }
}
