/*
 * Drives SplashActivity, launched with ACTION_MAIN, through its start-up against StandInBackend, a
 * LocalServer built by backend, or a closed port. As the request list asserted in
 * theFirstReachableAddressIsKeptBeforeTheSignIn shows, the activity asks for the version, then the
 * address list, probes the first address, signs in through /verify and fetches the ad unit ids. It
 * then starts MainActivity with those ids as extras and finishes. The other tests cut into that
 * path at one answer each: an update flag, stored tokens, a refused sign in or no connection.
 */
package com.aldefen.vpntwo.ir.ui

import android.content.Intent
import android.widget.TextView
import com.aldefen.vpntwo.LocalServer
import com.aldefen.vpntwo.StandInBackend
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.ui.MainActivity
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.waitUntil
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    private fun backend(version: Int, valid: Boolean = true, addresses: String = """{"address":"YmFja2VuZC5leGFtcGxlLw=="}""") = LocalServer(mapOf(
        "/version" to """{"result":$version}""",
        "/primary" to """{"primary":[$addresses]}""",
        "/" to "ok",
        "/verify" to if (valid) """{"valid":true,"token":"t1","connection_token":"c1"}""" else """{"valid":false}""",
        "/admob" to """{"NativeAdvanced":"native-id","RewardedVideo":"video-id"}"""
    ))

    @Test
    fun startSignsInWithTheBuiltInAccountAndOpensMainWithTheAdIds() {
        useProxy(StandInBackend.port())
        val activity = launch()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The banner and video extras must carry the ad unit ids StandInBackend answered, not the
        // ones a caller of startMain would pass.
        assertEquals("stand-in-native", main.getStringExtra("banner"))
        assertEquals("stand-in-rewarded", main.getStringExtra("video"))
        // The prefix shows the token came from StandInBackend's sign in rather than from storage.
        assertTrue(SharedPre(activity).userToken.startsWith("YXBw."))
        assertTrue(activity.isFinishing)
        // ShadowLog keeps log lines by tag, so the opening event is looked for in the lines logged
        // under FirebaseAnalytics.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("app_opened") })
    }

    @Test
    fun requiredUpdateShowsItsDialogAndStopsThere() {
        backend(3).use { server ->
            useProxy(server.port)
            val activity = launch()
            waitUntil { ShadowDialog.getLatestDialog() != null }
            assertTrue(ShadowDialog.getLatestDialog() is popupview_update_required)
            // Not cancelable means back presses and taps outside cannot dismiss the
            // required-update dialog.
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
            // Gives background work time to post anything late, then runs the looper once (the
            // condition is already true), so the asserts would see a start that came after the
            // dialog.
            Thread.sleep(300)
            waitUntil { true }
            assertNull(shadowOf(activity).peekNextStartedActivity())
            // Only the version request was made: start-up stops before the address list.
            assertEquals(listOf("/version?v=1.1.0"), server.requests)
        }
    }

    @Test
    fun optionalUpdateShowsItsDialogAndGoesOn() {
        backend(1).use { server ->
            useProxy(server.port)
            val activity = launch()
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // getShownDialogs also lists dialogs already dismissed, so this passes even if the
            // optional dialog has closed by now.
            assertTrue(ShadowDialog.getShownDialogs().any { it is popupview_update_not_required })
            assertEquals("native-id", shadowOf(activity).nextStartedActivity.getStringExtra("banner"))
            // The sign in uses the built-in app account, as the u and p parameters show.
            assertTrue(server.requests.contains("/verify?u=app&p=app&v=app_version"))
        }
    }

    @Test
    fun theFirstReachableAddressIsKeptBeforeTheSignIn() {
        fun address(host: String) = """{"address":"${Base64.getEncoder().encodeToString(host.toByteArray())}"}"""
        backend(0, addresses = address("first.example/") + "," + address("second.example/")).use { server ->
            useProxy(server.port)
            val activity = launch()
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals("http://first.example/", SharedPre(activity).serverOne)
            // The exact list fixes the order of the start-up calls. Only one probe is made, so
            // once the first address answers the second is never tried.
            assertEquals(listOf("/version?v=1.1.0", "/primary", "/", "/verify?u=app&p=app&v=app_version", "/admob"),
                server.requests)
        }
    }

    @Test
    fun storedTokensSkipTheSignIn() {
        backend(0).use { server ->
            useProxy(server.port)
            val context = org.robolectric.RuntimeEnvironment.getApplication()
            SharedPre(context).setUserToken("stored")
            SharedPre(context).setCToken("stored-c")
            val activity = launch()
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // With both tokens already stored, no /verify request is made and the stored token is
            // kept unchanged.
            assertFalse(server.requests.any { it.startsWith("/verify") })
            assertEquals("stored", SharedPre(activity).userToken)
        }
    }

    @Test
    fun refusedSignInTellsToCallSupport() {
        backend(0, valid = false).use { server ->
            useProxy(server.port)
            val activity = launch()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Error Call with Support", ShadowToast.getTextOfLatestToast())
            // After the refusal, start-up stops there and MainActivity is not opened.
            assertNull(shadowOf(activity).peekNextStartedActivity())
        }
    }

    @Test
    fun unreachableBackendShowsConnectionError() {
        // Every request fails because nothing listens on the proxy port, so even the version check
        // gets no answer.
        useProxy(closedPort())
        val activity = launch()
        waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Connection Error",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }
}
