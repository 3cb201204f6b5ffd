// Stand-in for Firebase Realtime Database's FirebaseDatabase (not the real library): one in-memory
// tree per process (nested maps keyed by path segment), with no server behind it. References read and
// write nodes of this tree; transactions on a node run under the database lock, so counters count
// per path.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    private val root = HashMap<String, Any?>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    @Synchronized
    internal fun read(path: List<String>): Any? {
        var node: Any? = root
        for (segment in path) node = (node as? Map<*, *>)?.get(segment) ?: return null
        return node
    }

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        var node = root
        for (segment in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node[segment] as? HashMap<String, Any?> ?: HashMap<String, Any?>().also { node[segment] = it }
        }
        // Empty parent maps stay here; Firebase keeps no empty nodes.
        if (value == null) node.remove(path.last()) else node[path.last()] = value
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}
