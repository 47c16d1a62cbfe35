package com.aldefen.vpntwo.ir.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.StandInBackend
import com.aldefen.vpntwo.closedPort
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.remote.local.room.RoomDb
import com.aldefen.vpntwo.remote.local.room.UserModel
import com.aldefen.vpntwo.useProxy
import com.aldefen.vpntwo.waitUntil
import java.util.concurrent.Executors
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs block on a new single-thread executor and blocks on get, so the database calls happen
     * off the test thread. An exception thrown by block is rethrown wrapped in an
     * ExecutionException.
     */
    private fun <T> onDbThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun users(): List<UserModel> = onDbThread {
        // Reads the rows straight through the open helper, so the check does not rest on the Dao's
        // own queries. generateSequence stops at the first null, which comes when moveToNext
        // returns false, so an empty table gives an empty list.
        RoomDb.getInstance(context).openHelper.readableDatabase
            .query("SELECT username, expire, message, id FROM user_info").use { c ->
                generateSequence { if (c.moveToNext()) UserModel(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)) else null }.toList()
            }
    }

    private fun signIn(user: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.username_login).setText(user)
        activity.findViewById<EditText>(R.id.password_login).setText(password)
        activity.findViewById<View>(R.id.submit_login).performClick()
        return activity
    }

    @Test
    fun openingSignsOutAndTheRightPasswordSignsIn() {
        useProxy(StandInBackend.port())
        SharedPre(context).setUserToken("old")
        SharedPre(context).setCToken("old-c")
        // Plants a stale user so the test can see the activity remove it: the wait below needs
        // exactly one row, the new one.
        onDbThread { RoomDb.getInstance(context).Dao().insertUser(UserModel("old", "2020-01-01", "bye")) }
        val logged = mutableListOf<String>()
        // Captures what OkHttp logs through java.util.logging, for the final check that neither
        // the password nor the new token was written there.
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        val activity = signIn("alice", "wonderland")
        // Both conditions are needed: the next activity can be started before the database write
        // for the new user has landed.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null && users().size == 1 }
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        // The id is copied from the stored row, so the equality checks only the username, expire
        // date and message that the backend answers for alice.
        assertEquals(UserModel("alice", "2027-06-30", "Hello Alice", users()[0].id), users()[0])
        // The token must differ from the planted one; being non-empty alone would also pass if the
        // stale value had survived.
        assertTrue(SharedPre(activity).userToken.isNotEmpty() && SharedPre(activity).userToken != "old")
        assertTrue(SharedPre(activity).cToken.isNotEmpty() && SharedPre(activity).cToken != "old-c")
        assertFalse(logged.any { it.contains("wonderland") || it.contains(SharedPre(activity).userToken) })
    }

    @Test
    fun openingClearsTokensAndTheStoredUser() {
        SharedPre(context).setUserToken("old")
        SharedPre(context).setCToken("old-c")
        onDbThread { RoomDb.getInstance(context).Dao().insertUser(UserModel("old", "2020-01-01", "bye")) }
        // Only opens the screen, with no sign in, to show that the clearing happens on opening and
        // not on a successful login.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitUntil { users().isEmpty() }
        assertEquals("", SharedPre(context).userToken)
        assertEquals("", SharedPre(context).cToken)
    }

    @Test
    fun wrongPasswordIsRefused() {
        useProxy(StandInBackend.port())
        val activity = signIn("alice", "wrong")
        // A refused sign in is reported only by a toast, so the test waits for one to exist before
        // reading it.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect Username or password", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progres_login).visibility)
        // The refusal must leave no token stored; an unset token reads as an empty string, as the
        // clearing test also relies on.
        assertEquals("", SharedPre(activity).userToken)
    }

    @Test
    fun unreachableBackendShowsConnectionError() {
        useProxy(closedPort())
        val activity = signIn("alice", "wonderland")
        // findViewById finds the snackbar's text view only once a Snackbar is attached to the
        // activity's views, so non-null means it is showing.
        waitUntil { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals("Connection Error",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }
}
