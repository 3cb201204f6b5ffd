// Stand-in for Firebase Realtime Database's DatabaseError (not the real library): an error with its
// message, turned into an exception by toException(). The in-memory tree never fails a transaction,
// so nothing here creates one; it is the type of onComplete's error argument.
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {

    fun toException(): RuntimeException = RuntimeException(message)
}
