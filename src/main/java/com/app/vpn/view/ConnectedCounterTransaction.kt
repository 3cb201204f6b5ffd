/*
 * Adds one to an integer counter in Firebase Realtime Database inside a transaction and logs an
 * error if the update fails.
 */
package com.app.vpn.view

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class ConnectedCounterTransaction : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val value = currentData.getValue(Int::class.java)
        // A missing node reads as null and counts as 0, so the first increment stores 1; Firebase
        // may rerun this with fresher data on contention.
        currentData.value = (value ?: 0) + 1
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null) Log.e("ErrorLOG", "connected counter not updated", error.toException())
    }
}
