package com.aldefen.vpntwo.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.aldefen.vpntwo.util.MyContextWrapper
import com.aldefen.vpntwo.util.Utils

abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { MyContextWrapper.wrap(it, Utils.getLocale(it)) })
    }
}
