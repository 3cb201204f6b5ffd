package com.app.vpn.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.vpn.R
import com.app.vpn.adapter.AppAdapter
import com.app.vpn.databinding.FragmentMostUsedBinding
import com.app.vpn.model.AppViewModel

/**
 * A fragment that displays the apps listed in the 'tunneling_app_packages' configuration.
 * It conforms to the [ClearableFragment] interface to allow for resetting its state.
 */
class MostUsedFragment : Fragment(), ClearableFragment {
    private lateinit var binding: FragmentMostUsedBinding
    private val viewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })
    lateinit var adapter: AppAdapter

    /**
     * Inflates the layout for the fragment and initializes the UI components.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMostUsedBinding.inflate(inflater, container, false)
        // The adapter starts empty and is filled by the apps observer.
        adapter = AppAdapter(emptyList(), viewModel)
        binding.rvMostUsedApps.layoutManager = LinearLayoutManager(context)
        binding.rvMostUsedApps.adapter = adapter

        observeApps()

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbMostUsedApps.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    /**
     * Filters the list of applications based on a search query.
     */
    fun filterApps(query: String) {
        // filterApps can be called before the view is created, so it silently does nothing until
        // the adapter exists.
        if (::adapter.isInitialized) {
            adapter.filter(query)
        }
    }

    /**
     * Sets up an observer on the apps list from the ViewModel.
     * The list is filtered to only show apps from the 'tunneling_app_packages' configuration.
     */
    fun observeApps() {
        // Observes with viewLifecycleOwner, so this may only be called after onCreateView; calling
        // it earlier throws because the view lifecycle does not exist yet.
        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            val tunnelingPackages = context?.resources?.getStringArray(R.array.tunneling_app_packages)?.toList() ?: emptyList()
            val filteredApps = apps.filter { tunnelingPackages.contains(it.packageName) }
            adapter.updateApps(filteredApps)
        }
    }
    
    /**
     * Resets the adapter to the current apps list, filtered by the 'tunneling_app_packages' configuration.
     */
    override fun clearData() {
        // Returns early when detached or before onCreateView has run, since the adapter and
        // context are unavailable then; an apps list that has not loaded yet is also left
        // untouched.
        if (!isAdded || !::adapter.isInitialized) return

        val apps = viewModel.apps.value ?: return
        val tunnelingPackages = context?.resources?.getStringArray(R.array.tunneling_app_packages)?.toList() ?: emptyList()
        val filteredApps = apps.filter { tunnelingPackages.contains(it.packageName) }
        adapter.updateApps(filteredApps)
    }
}
