/*
 * Shows a blocking notice dialog built from the popup_view_update_req layout, with the same
 * transparent window and DialogAnimation transitions as the non-required variant.
 */
package com.aldefen.vpntwo.ir.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.aldefen.vpntwo.R
import com.aldefen.vpntwo.remote.config.ViewModelvpn
import com.aldefen.vpntwo.remote.local.SharedPre
import com.aldefen.vpntwo.remote.viewmodel.ViewModelUsers

class popupview_update_required(
    ctx: Context,
    val activity: FragmentActivity
) : AlertDialog(ctx) {



    lateinit var sharedPre:SharedPre

    lateinit var viewModelUsers: ViewModelUsers

    lateinit var viewModelvpn: ViewModelvpn



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_view_update_req)


        window?.attributes?.windowAnimations = R.style.DialogAnimation
        window?.setBackgroundDrawableResource(android.R.color.transparent)


        // Back cannot close it, and this class sets no dismiss path, so it stays on screen until
        // other code dismisses it.
        setCancelable(false)



    }
}
