package app.usecase.session

import app.SessionHandler
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.utils.ResponseUtils
import app.evmera.api.AuthenticationApi
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.data.models.DeviceProfile
import it.torralin.hb3.data.models.OicRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** A session: the login's SESSION_KEY goes on every call; without it, or once expired, the backend answers 401. */
class RenewSessionUseCaseTest {

    private var now = 1_000_000L
    private val store = BankStore.load(clock = { now })
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    private fun login(api: AuthenticationApi, password: String) = runBlocking {
        api.login(3440, OicRequest(
            xIdaasRESTSubjectUsername = "10000001",
            xIdaasRESTSubjectPassword = password,
            deviceProfile = DeviceProfile(deviceId = "test-device", osType = "Android")
        ))
    }

    @Test
    fun sessionKeyOfTheLoginIsSentOnEveryCallUntilItExpires() = runBlocking {
        val cache = CacheDataSource()
        val network = BankNetwork(cache, server.baseUrl)
        val api = network.create(AuthenticationApi::class.java)
        val renewSession = RenewSessionUseCase(SessionHandler(api, cache) { now })

        assertEquals(401, login(api, "wrong").code())
        val token = ResponseUtils.handleResponse(login(api, "Desio2026"))
        cache.abi = 3440
        cache.userCode = token.xIdaasRESTUserPrincipal
        cache.sessionKey = token.xIdaasRESTTokenValue

        now += store.sessionTimeoutMillis - 1
        renewSession.renewSession()
        now += 2
        val menu = Request.Builder().url(server.baseUrl + "3440/10000001/profili/menu").build()
        assertEquals(200, network.okHttpClient.newCall(menu).execute().use { it.code })
        assertEquals(401, OkHttpClient().newCall(menu).execute().use { it.code })

        now += store.sessionTimeoutMillis
        val expired = assertThrows(AppException::class.java) { runBlocking { renewSession.renewSession() } }
        assertEquals(401, expired.httpStatus)
        assertEquals(401, network.okHttpClient.newCall(menu).execute().use { it.code })
    }
}
