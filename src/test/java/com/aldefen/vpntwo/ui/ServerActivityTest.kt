/*
 * Fills ServerActivity's form and calls saveServer directly, then checks what ends up in
 * MmkvManager storage. form launches the activity with the config type's value and the
 * subscription id "mine" as extras, as a caller creating a new server does. fill sets one EditText
 * by id; fields left untouched stay at whatever the form shows by default.
 */
package com.aldefen.vpntwo.ui

import android.content.Intent
import android.widget.EditText
import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.dto.EConfigType
import com.aldefen.vpntwo.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerActivityTest {
    private fun form(type: EConfigType) = Robolectric.buildActivity(ServerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ServerActivity::class.java)
            .putExtra("createConfigType", type.value).putExtra("subscriptionId", "mine")).setup().get()

    private fun ServerActivity.fill(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun savedFormIsStoredUnderItsSubscription() {
        val activity = form(EConfigType.VLESS)
        activity.fill(R.id.et_remarks, "Manual")
        activity.fill(R.id.et_address, "127.0.0.1")
        activity.fill(R.id.et_port, "10087")
        activity.fill(R.id.et_id, "0c2a7e3e-4d3b-4f8e-9a59-1f3f0b7a2c11")
        // saveServer returns true on success; the stored entry keeps the type and subscription id
        // from the launch extras, the port text "10087" becomes the Int 10087, and the network is
        // "tcp" although no network field was filled.
        assertTrue(activity.saveServer())
        // single() also asserts that exactly one server was stored.
        val saved = MmkvManager.decodeServerConfig(MmkvManager.decodeServerList().single())!!
        assertEquals(listOf(EConfigType.VLESS, "Manual", "127.0.0.1", 10087, "mine", "tcp"),
            listOf(saved.configType, saved.remarks, saved.address, saved.port, saved.subscriptionId, saved.network))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyAddressIsRefused() {
        val activity = form(EConfigType.VMESS)
        activity.fill(R.id.et_port, "10086")
        activity.fill(R.id.et_id, "b831381d-6324-4d53-ad4f-8cda48b30811")
        // With the address left empty saveServer returns false, shows a toast naming the required
        // fields, and stores nothing at all.
        assertFalse(activity.saveServer())
        assertEquals("Please fill in the address, port and user id", ShadowToast.getTextOfLatestToast())
        assertTrue(MmkvManager.decodeServerList().isEmpty())
    }
}
