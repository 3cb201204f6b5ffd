/*
 * Shows the app list held by the activity-scoped view model in a vertical RecyclerView, and pushes
 * each new list into the adapter.
 */
package com.app.vpn.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.vpn.adapter.AppAdapter
import com.app.vpn.databinding.FragmentAllAppsBinding
import com.app.vpn.model.AppViewModel

class AllAppsFragment : Fragment() {

    lateinit var binding: FragmentAllAppsBinding
    lateinit var adapter: AppAdapter
    // Shared with the hosting activity so other fragments see the same app list
    val viewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllAppsBinding.inflate(inflater, container, false)

        // The adapter starts with an empty list, so rows appear only once the observer below
        // delivers a list; the adapter also receives the view model.
        adapter = AppAdapter(emptyList(), viewModel)
        binding.rvAllApps.layoutManager = LinearLayoutManager(context)
        binding.rvAllApps.adapter = adapter

        // Observing with the view's lifecycle stops updates when the view is destroyed and
        // delivers the latest list again when the view is recreated.
        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            adapter.updateApps(apps)
        }

        return binding.root
    }
}
