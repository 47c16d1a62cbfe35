/*
 * Drives MainActivity under Robolectric through its navigation drawer, toolbar menu, server panel
 * and back handling, and checks what each action starts or shows. Each test starts a fresh
 * activity with startMain, fires one input, then reads the outcome from Robolectric shadows: the
 * next started intent, the latest shown dialog, view visibility or the task-moved-to-back flag.
 * Drawer items are fetched from the NavigationView menu and handed straight to
 * onNavigationItemSelected, so the drawer never has to be opened for them. Drawer slides only
 * advance when the test idles the main looper and calls computeScroll, which settle does.
 */
package com.aldefen.vpntwo.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.ir.ui.PrivacyPolicy
import com.aldefen.vpntwo.ir.ui.popupview_update_not_required
import com.aldefen.vpntwo.startMain
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Returns the real MenuItem from the navigation view's menu, so onNavigationItemSelected gets
     * the same object a tap would pass.
     */
    private fun drawerItem(activity: MainActivity, id: Int) =
        activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)

    @Test
    fun privacyInTheDrawerOpensThePolicyWithItsText() {
        val activity = startMain()
        activity.onNavigationItemSelected(drawerItem(activity, R.id.privacy))
        // nextStartedActivity pops the newest intent queued by startActivity; the policy screen is
        // then built from that same intent, so any extras the drawer put on it reach
        // PrivacyPolicy.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyPolicy::class.java.name, started.component?.className)
        // setup() runs the policy activity through create, start and resume, so its text view is
        // filled before it is read.
        val policy = Robolectric.buildActivity(PrivacyPolicy::class.java, started).setup().get()
        val text = policy.findViewById<TextView>(R.id.textPrivacy).text.toString()
        assertTrue(text.contains("keeps on your phone"))
        assertTrue(text.contains("sends to its backend"))
    }

    @Test
    fun aboutOpensTheChannelAndShareTheStorePage() {
        val activity = startMain()
        activity.onNavigationItemSelected(drawerItem(activity, R.id.aboutus))
        // Each nextStartedActivity call consumes one queued intent, so the about and share intents
        // are read in the order the two items were selected.
        assertEquals(Uri.parse("https://t.me/example_channel"), shadowOf(activity).nextStartedActivity.data)
        activity.onNavigationItemSelected(drawerItem(activity, R.id.sharevpn))
        // Robolectric records started intents without checking for a handler here, so this is the
        // first intent the share item tries: the store scheme with the app's package id.
        assertEquals("market://details?id=com.aldefen.vpntwo", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun shareFallsBackToTheWebPageWithoutAStoreApp() {
        val activity = startMain()
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent; only a browser for https is registered, so the
        // store-scheme intent fails and the web page is what gets started.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.packageManager).addActivityIfNotPresent(
            android.content.ComponentName("com.android.browser", "Browser"))
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            android.content.ComponentName("com.android.browser", "Browser"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        activity.onNavigationItemSelected(drawerItem(activity, R.id.sharevpn))
        assertEquals("https://play.google.com/store/apps/details?id=com.aldefen.vpntwo",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun profileOpensTheUpdatePopupAndItsCloseIconClosesIt() {
        val activity = startMain()
        // clickMenuItem hands the toolbar item id to the activity as a tap on the options menu
        // would.
        shadowOf(activity).clickMenuItem(R.id.Profile)
        val dialog = ShadowDialog.getLatestDialog()
        // getLatestDialog returns the last dialog Robolectric saw shown, so this confirms the
        // Profile item created the update popup class rather than some other dialog.
        assertTrue(dialog is popupview_update_not_required)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.close_popup).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backClosesTheUpdatePopup() {
        val activity = startMain()
        shadowOf(activity).clickMenuItem(R.id.Profile)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.onBackPressed()
        // Idling the main looper runs any work the back press posted before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backOnTheServersPanelBringsTheMainViewBack() {
        val activity = startMain()
        // Tapping the server selector swaps the panels: the server list becomes visible and the
        // main view is removed from layout.
        activity.findViewById<View>(R.id.selectserverir).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.root_servers_ir).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rootviewir).visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.root_servers_ir).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rootviewir).visibility)
    }

    @Test
    fun backKeyOnTheServersPanelShowsTheMainViewAndOnTheMainViewMovesTheTaskBack() {
        val activity = startMain()
        activity.findViewById<View>(R.id.selectserverir).performClick()
        // onKeyDown is called directly, not onBackPressed, so the key path is checked on its own:
        // the first back from the servers panel restores the main view and the server name shows
        // its placeholder text.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rootviewir).visibility)
        assertEquals("Select Server", activity.findViewById<TextView>(R.id.servername).text.toString())
        // On the main view a second back key is consumed (returns true) and moves the task to the
        // back instead of finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun backClosesTheOpenDrawer() {
        val activity = startMain()
        // The drawer is reached as the parent of main_content.
        val drawer = activity.findViewById<View>(R.id.main_content).parent as DrawerLayout
        activity.findViewById<View>(R.id.opendIR).performClick()
        settle(drawer)
        // isDrawerOpen turns true only once the opening slide has fully settled, which is why
        // settle runs first.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        activity.onBackPressed()
        settle(drawer)
        // isDrawerVisible stays true while any part of the drawer is still on screen, so false
        // here proves the closing slide finished, not just started.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
    }

    /** Runs the drawer's slide to its end, as the frames drawn on a device would. */
    private fun settle(drawer: DrawerLayout) {
        // Twenty steps of 50 ms advance the clock by one second in total; after each step
        // computeScroll moves the drawer toward its target position.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
    }
}
