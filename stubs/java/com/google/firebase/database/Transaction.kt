// Stand-in for Firebase Realtime Database's Transaction (not the real library): the handler interface
// a DatabaseReference.runTransaction call runs, and success(data), the result that stores data's value.
package com.google.firebase.database

object Transaction {

    interface Handler {
        fun doTransaction(currentData: MutableData): Result

        fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?)
    }

    class Result internal constructor(internal val data: MutableData)

    @JvmStatic
    fun success(resultData: MutableData): Result = Result(resultData)
}
