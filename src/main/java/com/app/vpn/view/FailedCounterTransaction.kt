/*
 * Adds one to the failed-connection counter node through a Firebase transaction and logs an error
 * when the write fails.
 */
package com.app.vpn.view

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class FailedCounterTransaction : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val value = currentData.getValue(Int::class.java)
        // A null value, meaning no count yet, starts from 0, so one call writes 1; a retried run
        // sees the latest stored value.
        currentData.value = (value ?: 0) + 1
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {
        if (error != null) Log.e("ErrorLOG", "failed counter not updated", error.toException())
    }
}
