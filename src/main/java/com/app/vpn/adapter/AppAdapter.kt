/*
 * Shows a list of apps, each with its icon, name and a switch, and narrows that list by a name
 * query. `apps` holds the full list and `filteredApps` holds the rows on screen. `filter` and
 * `updateApps` each rebuild `filteredApps` and redraw everything, and binding reads only
 * `filteredApps`. Flipping a switch passes the package name and new state to
 * `viewModel.toggleAppEnabled` rather than changing the row's model here.
 */
package com.app.vpn.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.vpn.databinding.ListItemBinding
import com.app.vpn.model.AppModel
import com.app.vpn.model.AppViewModel

class AppAdapter(private var apps: List<AppModel>, private val viewModel: AppViewModel) :
    RecyclerView.Adapter<AppAdapter.AppViewHolder>() {

    /**
     * Starts as a copy of `apps`, so positions match the full list until `filter` narrows it.
     */
    private var filteredApps: MutableList<AppModel> = apps.toMutableList()

    class AppViewHolder(val binding: ListItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * Matches by case-insensitive substring on `appName`, always run against the full `apps` list,
     * so a shorter query widens the results again; e.g. "MAP" keeps both "Maps" and "Google Maps".
     * An empty query restores every app.
     */
    fun filter(query: String) {
        filteredApps = if (query.isEmpty()) {
            apps.toMutableList()
        } else {
            apps.filter { app ->
                app.appName.contains(query, ignoreCase = true)
            }.toMutableList()
        }
        // Redraws the whole list, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredApps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = filteredApps[position]
        holder.binding.IconApp.setImageDrawable(app.icon)
        holder.binding.nameApp.text = app.appName

        // Ensure that the listener is not triggered during view recycling
        holder.binding.swtichAppTunneling.setOnCheckedChangeListener(null)
        holder.binding.swtichAppTunneling.isChecked = app.isEnabled

        // The listener captures this row's `app`, and the comparison skips the call when the
        // switch already matches the model's state.
        holder.binding.swtichAppTunneling.setOnCheckedChangeListener { _, isChecked ->
            if (app.isEnabled != isChecked) {
                viewModel.toggleAppEnabled(app.packageName, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    /**
     * Replaces both lists, so any active query stops applying until `filter` is called again.
     */
    fun updateApps(newApps: List<AppModel>) {
        apps = newApps
        filteredApps = newApps.toMutableList()
        notifyDataSetChanged()
    }
}
