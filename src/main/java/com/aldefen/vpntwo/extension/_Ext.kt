package com.aldefen.vpntwo.extension

import android.content.Context
import android.widget.Toast
import me.drakeet.support.toast.ToastCompat

fun Context.toast(message: Int) {
    ToastCompat.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(message: CharSequence) {
    ToastCompat.makeText(this, message, Toast.LENGTH_SHORT).show()
}
