/*
 * Supplies a ViewPager with two fixed onboarding pages, each a fragment that only inflates its
 * layout. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the other
 * stays started.
 */
package com.app.vpn.onboarding.onBoardingAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.vpn.databinding.FragmentProtectedCommBinding
import com.app.vpn.databinding.FragmentWorldWideServersBinding

/**
 * The two onboarding pages; the activity around the pager holds their titles and buttons.
 */
class PageAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Position 0 gives ProtectedCommFragment and any other position WorldWideServersFragment;
     * getCount must grow along with this mapping.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) ProtectedCommFragment() else WorldWideServersFragment()

    /**
     * Nested, not inner, so the fragment manager can recreate it through its no-argument
     * constructor.
     */
    class ProtectedCommFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentProtectedCommBinding.inflate(inflater, container, false).root
    }

    class WorldWideServersFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentWorldWideServersBinding.inflate(inflater, container, false).root
    }
}
