/*
 * Shows the system apps from an activity-wide AppViewModel in a RecyclerView, with a progress bar
 * that follows the model's loading state. onCreateView builds the adapter and registers observers
 * that keep only apps whose installed ApplicationInfo carries FLAG_SYSTEM. clearData swaps in a
 * fresh observer of the same list, and filterApps passes a search query to the adapter; both do
 * nothing until onCreateView has run.
 */
package com.app.vpn.fragments

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.vpn.adapter.AppAdapter
import com.app.vpn.databinding.FragmentSystemAppsBinding
import com.app.vpn.model.AppViewModel

class SystemAppsFragment : Fragment(), ClearableFragment {
    lateinit var binding: FragmentSystemAppsBinding
    lateinit var adapter: AppAdapter
    /**
     * Scoped to the activity, so the same model and its apps list are shared with other fragments
     * of that activity.
     */
    val viewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun clearData() {
        if (isAdded && ::adapter.isInitialized) {
            // This also drops the observer that onCreateView registered.
            viewModel.apps.removeObservers(viewLifecycleOwner) // one observer, however often this runs
            viewModel.apps.observe(viewLifecycleOwner) { apps ->
                val pm = requireContext().packageManager
                val systemApps = apps.filter { app ->
                    try {
                        val ai = pm.getApplicationInfo(app.packageName, 0)
                        (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    } catch (_: Exception) {
                        // Unlike onCreateView, any lookup failure drops the app.
                        false
                    }
                }
                adapter.updateApps(systemApps)
            }
        }
    }

    fun filterApps(query: String) {
        if (::adapter.isInitialized) {
            adapter.filter(query)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSystemAppsBinding.inflate(inflater, container, false)
        adapter = AppAdapter(emptyList(), viewModel)
        binding.rvSystemApps.layoutManager = LinearLayoutManager(context)
        binding.rvSystemApps.adapter = adapter

        viewModel.apps.observe(viewLifecycleOwner) { allApps ->
            val pm = context?.packageManager ?: return@observe
            val systemApps = allApps.filter { app ->
                try {
                    val ai = pm.getApplicationInfo(app.packageName, 0)
                    (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                } catch (_: PackageManager.NameNotFoundException) {
                    false
                }
            }
            adapter.updateApps(systemApps)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbSystemApps.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        return binding.root
    }
}
