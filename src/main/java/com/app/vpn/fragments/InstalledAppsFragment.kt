/*
 * Shows the user's installed apps in a list, leaving out system apps and any package named in the
 * tunneling_app_packages resource array. The app list comes from an activity-scoped AppViewModel,
 * so other fragments of the same activity see the same data. Each emission is filtered through
 * PackageManager before it is handed to AppAdapter. A second observer on the view model shows or
 * hides a progress bar. filterApps and clearData are called from outside and do nothing until
 * onCreateView has created the adapter.
 */
package com.app.vpn.fragments

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.vpn.R
import com.app.vpn.adapter.AppAdapter
import com.app.vpn.databinding.FragmentInstalledAppsBinding
import com.app.vpn.model.AppModel
import com.app.vpn.model.AppViewModel

class InstalledAppsFragment : Fragment(),ClearableFragment {
    private lateinit var binding: FragmentInstalledAppsBinding
    private lateinit var adapter: AppAdapter
    private val viewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInstalledAppsBinding.inflate(inflater, container, false)
        // The adapter starts empty and is filled only when the apps LiveData emits.
        adapter = AppAdapter(emptyList(), viewModel)
        binding.rvInstalledApps.layoutManager = LinearLayoutManager(context)
        binding.rvInstalledApps.adapter = adapter
        observeApps()

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbInstalledApps.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    private fun observeApps() {
        // The tunneling package list is read once, when the observer is registered, and reused for
        // every emission.
        val tunnelApps = context?.resources?.getStringArray(R.array.tunneling_app_packages)?.toList() ?: emptyList()
        viewModel.apps.observe(viewLifecycleOwner,
            Observer { apps: List<AppModel>? ->
                val packageManager = context?.packageManager ?: return@Observer
                // Packages whose lookup throws, for example one removed since the list was built,
                // are dropped rather than shown.
                val filteredApps = apps!!.filter { app ->
                    try {
                        val appInfo = packageManager.getApplicationInfo(app.packageName, 0)
                        // This tests one bit: if flags has the FLAG_SYSTEM bit set, the masked
                        // value is non-zero, so the app counts as a system app and is excluded.
                        val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val isNotTunnelingApp = !tunnelApps.contains(app.packageName)
                        isSystemApp.not() && isNotTunnelingApp // Exclude system and tunneling apps
                    } catch (e: Exception) {
                        false
                    }
                }
                adapter.updateApps(filteredApps)
            }
        )
    }
    fun filterApps(query: String) {
        // Calls made before onCreateView are ignored, because reading an uninitialized lateinit
        // property would throw.
        if (::adapter.isInitialized) {
            adapter.filter(query)
        }
    }
    /**
     * Refreshes the list by registering the observer again, using the same filtering as
     * observeApps.
     */
    override fun clearData() {
        if (isAdded && ::adapter.isInitialized) {
            val tunnelApps = context?.resources?.getStringArray(R.array.tunneling_app_packages)?.toList() ?: emptyList()
            // Observe apps LiveData and filter system and tunneling apps before updating the adapter
            viewModel.apps.removeObservers(viewLifecycleOwner) // one observer, however often this runs
            // removeObservers dropped every observer tied to viewLifecycleOwner, including the one
            // from observeApps, so this one replaces it. A newly added observer gets the
            // LiveData's current value as soon as it is active.
            viewModel.apps.observe(viewLifecycleOwner) { apps ->
                val packageManager = context?.packageManager ?: return@observe
                val filteredApps = apps.filter { app ->
                    try {
                        val appInfo = packageManager.getApplicationInfo(app.packageName, 0)
                        val isSystemApp = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        val isNotTunnelingApp = !tunnelApps.contains(app.packageName)
                        isSystemApp.not() && isNotTunnelingApp // Exclude system and tunneling apps
                    } catch (e: Exception) {
                        false
                    }
                }
                adapter.updateApps(filteredApps)
            }
        }
    }
}
