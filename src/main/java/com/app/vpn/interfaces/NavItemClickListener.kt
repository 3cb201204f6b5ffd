package com.app.vpn.interfaces

/**
 * Receives the position of the list item the user picked.
 */
interface NavItemClickListener {
    /**
     * index is the position of the picked item in its list.
     */
    fun clickedItem(index: Int)
}
