/*
 * Supplies three fixed pages to a ViewPager2, with tab titles at matching indices in `TAB_TITLES`.
 * The fragment instances are created once with the adapter. `createFragment` and `getFragment`
 * both return those same instances, so a caller can reach a page's fragment by index.
 */
package com.app.vpn.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.app.vpn.fragments.InstalledAppsFragment
import com.app.vpn.fragments.MostUsedFragment
import com.app.vpn.fragments.SystemAppsFragment

class SplitTunnelingPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    private val fragments = listOf<Fragment>(
        MostUsedFragment(),
        InstalledAppsFragment(),
        SystemAppsFragment()
    )

    /**
     * Order must match `fragments`; any index outside 0 to 2 throws in `getPageTitle`.
     */
    val TAB_TITLES = arrayOf("Most Used", "Installed Apps", "System Apps")

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment{
        return fragments[position]
    }

    fun getPageTitle(position: Int): CharSequence {
        return TAB_TITLES[position]
    }
}
