// Stand-in for Credit.LogoDialog (outside code, not served by any registry): ServerListActivity calls
// show(activity) before super.onCreate. It shows nothing; it only logs the call.
package Credit

import android.app.Activity
import android.util.Log

object LogoDialog {

    fun show(activity: Activity) {
        Log.d("LogoDialog", "show: ${activity.javaClass.simpleName}")
    }
}
