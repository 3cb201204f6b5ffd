// Stand-in for Firebase Realtime Database's DatabaseReference (not the real library): a path into the
// in-memory tree of FirebaseDatabase. runTransaction reads the node, runs the handler on it and stores
// the handler's result under the database lock, then reports onComplete(no error, committed, the
// stored value). There is no server, so a transaction never conflicts or fails.
package com.google.firebase.database

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    fun runTransaction(handler: Transaction.Handler) {
        val snapshot = synchronized(database) {
            val result = handler.doTransaction(MutableData(database.read(path)))
            database.write(path, result.data.value)
            DataSnapshot(database.read(path))
        }
        // Runs once and reports before returning; Firebase may retry and reports later.
        handler.onComplete(null, true, snapshot)
    }
}
