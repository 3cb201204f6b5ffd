/*
 * Lists servers with a flag or auto-select icon, a tick on the selected row and a premium badge.
 * The selected position starts from `sharedPreferenceUtils.getServerPosition()` of a `DIComponent`
 * made at construction. A tap moves the selection, reports the new index to the hosting context
 * through `NavItemClickListener.clickedItem`, and redraws the old and new rows. The badge shows
 * only for premium servers while `isAppPurchased()` is false.
 */
package com.app.vpn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.vpn.R
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.interfaces.NavItemClickListener
import com.app.vpn.model.ServerDetailEntity
import com.murgupluoglu.flagkit.FlagKit

class ServerListRVAdapter(private var serverLists: List<ServerDetailEntity>, private val mContext: Context) :
    RecyclerView.Adapter<ServerListRVAdapter.MyViewHolder>() {

    /**
     * The cast throws a ClassCastException at construction if the given context does not implement
     * `NavItemClickListener`.
     */
    private val listener: NavItemClickListener = mContext as NavItemClickListener
    private var diComponent: DIComponent? = null
    private var selectedPosition = -1
    init {
        diComponent = DIComponent()
        // Falls back to -1, meaning no row is ticked, when the stored position or its source is
        // null.
        selectedPosition = diComponent?.sharedPreferenceUtils?.getServerPosition() ?: -1
    }

    override fun getItemCount() = serverLists.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = serverLists[position]
        // A row whose `countryName` is exactly "Auto Select" gets a fixed icon instead of a flag
        // looked up from `countryCode`. Its badge visibility is set again by the premium check
        // below.
        when (true) {
            (currentItem.countryName == "Auto Select") -> {
                holder.serverCountry.text = currentItem.countryName
                holder.serverIcon.setImageResource(R.drawable.auto_select_country_icon)
                holder.ivPremium.visibility = View.GONE
            }

            else -> {
                holder.serverCountry.text = currentItem.countryName
                holder.serverIcon.setImageResource(FlagKit.getResId(mContext, currentItem.countryCode))
            }
        }

        // Reads adapterPosition at click time, since the bound position may be stale after items
        // move; a row with no position (removed, or a layout pending) takes no click.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Keeps the old index so both rows rebind and the tick moves; e.g. tapping row 5 while
            // row 2 is selected redraws rows 2 and 5.
            val previousSelectedPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            listener.clickedItem(selectedPosition)

            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
        }

        // Both branches set an image because a recycled view keeps the tick from the row it showed
        // before.
        if (position == selectedPosition) {
            holder.tick.setImageResource(R.drawable.checked_orange_circle)
        } else {
            holder.tick.setImageResource(R.drawable.custom_radio_button)
        }

        // Shows the badge only when the server is premium and the app is not purchased; a premium
        // server after purchase, or any free server, hides it.
        if (currentItem.premium) {
            // This is a premium server
            if (!diComponent!!.sharedPreferenceUtils.isAppPurchased()) {
                holder.ivPremium.visibility = View.VISIBLE
            } else {
                holder.ivPremium.visibility = View.GONE
            }
        } else {
            // This is a free server
            holder.ivPremium.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.server_list_view, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serverIcon: ImageView = itemView.findViewById(R.id.iconImg)
        var serverCountry: TextView = itemView.findViewById(R.id.countryTv)
        var ivPremium: ImageView = itemView.findViewById(R.id.ivPremium)
        var tick: ImageView = itemView.findViewById(R.id.tickImg)
    }
}
