package com.aldefen.vpntwo.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

object MyContextWrapper {
    /** A context whose resources use the given locale. */
    fun wrap(context: Context, newLocale: Locale?): ContextWrapper {
        if (newLocale == null) {
            return ContextWrapper(context)
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(newLocale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
