// Stand-in for helper.AdHelper (outside code, not served by any registry): its calls stand where the
// ad SDK's show/load calls were in SplashActivity, ServerListActivity, ExitActivity and ApplovinAds.
// There is no ad to show, so each call does nothing.
package helper

object AdHelper {

    fun process() {}

    fun run() {}

    fun requestAd() {}
}
