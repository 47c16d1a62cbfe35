/*
 * Exercises ViewModelUsers against the app's Room database. An observer registered with
 * observeForever records each list the user LiveData posts. Two inserts must show up together,
 * compared as a set because their order is not asserted. cleardata must then lead to an empty
 * list.
 */
package com.aldefen.vpntwo.remote

import com.aldefen.vpntwo.remote.local.room.UserModel
import com.aldefen.vpntwo.remote.viewmodel.ViewModelUsers
import com.aldefen.vpntwo.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewModelUsersTest {
    @Test
    fun insertedUsersShowInUserAndClearEmptiesIt() {
        val model = ViewModelUsers(RuntimeEnvironment.getApplication())
        var seen: List<UserModel>? = null
        model.user.observeForever { seen = it }
        model.insert(UserModel("app", "2030-12-31", "Welcome"))
        model.insert(UserModel("alice", "2027-06-30", "Hello Alice"))
        waitUntil { seen?.size == 2 }
        assertEquals(setOf("app", "alice"), seen!!.map { it.username }.toSet())
        model.cleardata()
        waitUntil { seen?.isEmpty() == true }
    }
}
