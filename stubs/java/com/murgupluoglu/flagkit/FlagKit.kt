// Stand-in for the FlagKit library (not the real library): answers every ISO 3166 country code with
// a flag drawable, the one named after the lowercase code (e.g. "us") in the app's own resources where
// there is one, else one plain placeholder flag; 0 for a code that is no country. The flags are plain
// solid-colour placeholders in stubs/res/drawable.
package com.murgupluoglu.flagkit

import android.annotation.SuppressLint
import android.content.Context
import java.util.Locale

object FlagKit {

    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getResId(context: Context, code: String): Int {
        if (code.uppercase(Locale.ROOT) !in Locale.getISOCountries()) return 0
        val own = context.resources.getIdentifier(code.lowercase(Locale.ROOT), "drawable", context.packageName)
        return if (own != 0) own
        else context.resources.getIdentifier("flag_placeholder", "drawable", context.packageName)
    }
}
