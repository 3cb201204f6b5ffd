// Stand-in for adhelper.AdHelper (outside code, not served by any registry): its calls stand where the
// ad SDK's show calls were in MyApplication, AppOpenLoadCallback and InAppActivity. There is no ad to
// show, so each call does nothing.
package adhelper

object AdHelper {

    fun handleAd() {}

    fun show() {}
}
