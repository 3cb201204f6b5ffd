// Stand-in for the FlagKit library (not the real library): finds the flag drawable named after the
// lowercase country code (e.g. "us") in the app's own resources, 0 when there is none. The flags are
// plain solid-colour placeholders in stubs/res/drawable.
package com.murgupluoglu.flagkit

import android.annotation.SuppressLint
import android.content.Context
import java.util.Locale

object FlagKit {

    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getResId(context: Context, code: String): Int =
        context.resources.getIdentifier(code.lowercase(Locale.ROOT), "drawable", context.packageName)
}
