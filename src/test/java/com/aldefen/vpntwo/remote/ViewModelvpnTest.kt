/*
 * Checks ViewModelvpn and its repository against a LocalServer whose routes answer each backend
 * call. The view model's methods take full URLs, except onGetAdress, whose request reaches the
 * server through useProxy. Each reply is posted to its own LiveData, which the test polls with
 * waitUntil. The repository is also called directly inside runBlocking to see how failures are
 * labelled, and a last test checks that failed calls leave their LiveData empty.
 */
package com.aldefen.vpntwo.remote

import com.aldefen.vpntwo.LocalServer
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.remote.api.ApiInterface
import com.aldefen.vpntwo.remote.config.Resource
import com.aldefen.vpntwo.remote.config.ViewModelvpn
import com.aldefen.vpntwo.remote.config.repository
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelvpnTest {
    private val routes = mapOf(
        "/config" to """{"server":[{"name":"Helsinki","location":"FI","link":"dHJvamFuOi8v"}]}""",
        "/primary" to """{"primary":[{"address":"YmFja2VuZC5leGFtcGxlLw=="}]}""",
        "/connect" to """{"connection_valid":true}""",
        "/disconnect" to """{"disconnect":true}""",
        "/disconnect_all" to """{"disconnect_all":true}""",
        "/valid" to """{"user_valid":true}""",
        "/exit" to """{"exit":true}"""
    )

    @Test
    fun eachCallPostsWhatTheBackendAnswered() {
        LocalServer(routes).use { server ->
            useProxy(server.port)
            val model = ViewModelvpn()
            // Every call is started before any is awaited, so the replies may arrive in any order;
            // the wait below covers all seven LiveData.
            model.onGetServers("${server.url}/config?t_crazy=t")
            model.onGetAdress()
            model.onGetconnect("${server.url}/connect?t_c=c&s_id=Helsinki")
            model.onGetdisconnect("${server.url}/disconnect?t_c=c")
            model.onGetdisconnectAll("${server.url}/disconnect_all")
            model.onGetValid("${server.url}/valid")
            model.onGetExit("${server.url}/exit")
            waitUntil {
                listOf(model.configResponse, model.primaryResponse, model.connectresponse, model.disconnectresponse,
                    model.disconnectallresponse, model.validresponse, model.exitresponse).all { it.value != null }
            }
            // configResponse holds the server list itself, so [0] is the only entry the /config
            // route answers.
            assertEquals("Helsinki", model.configResponse.value!![0].name)
            assertEquals("YmFja2VuZC5leGFtcGxlLw==", model.primaryResponse.value!![0].address)
            assertTrue(model.connectresponse.value!!.connectionValid)
            assertTrue(model.disconnectresponse.value!!.disconnect)
            assertTrue(model.disconnectallresponse.value!!.disconnectAll)
            assertTrue(model.validresponse.value!!.userValid)
            assertTrue(model.exitresponse.value!!.exit)
        }
    }

    @Test
    fun noConnectionIsInternetAndAnHttpErrorIsHost() = runBlocking {
        val repo = repository(ApiInterface.invoke())
        // A closed port fails before any HTTP reply exists, and the repository labels that
        // Internet.
        val unreachable = repo.check_connect("http://127.0.0.1:${closedPort()}/connect")
        assertTrue(unreachable is Resource.Errors)
        assertEquals("Internet", unreachable.message)
        LocalServer(mapOf("/connect" to "null")).use { server ->
            val missing = repo.getConfigList("${server.url}/config")
            assertTrue(missing is Resource.Errors)
            assertEquals("host", missing.message)
            // A 200 whose JSON body is null is labelled host as well, the same as an HTTP error.
            val empty = repo.check_connect("${server.url}/connect")
            assertTrue(empty is Resource.Errors)
            assertEquals("host", empty.message)
        }
    }

    @Test
    fun failedCallsPostNothing() {
        useProxy(closedPort())
        val model = ViewModelvpn()
        model.onGetAdress()
        model.onGetconnect("http://127.0.0.1:${closedPort()}/connect")
        // Gives the failing calls time to finish, then runs the looper so that any posted value
        // would land before the check.
        Thread.sleep(500)
        waitUntil { true }
        assertFalse(model.primaryResponse.value != null || model.connectresponse.value != null)
    }
}
