// Stand-in for Firebase Realtime Database's MutableData (not the real library): the value of one node
// of the in-memory tree while a transaction runs. getValue(type) gives it as the asked type, a number
// as an Int when asked for one (null when the node is empty).
package com.google.firebase.database

class MutableData internal constructor(var value: Any?) {

    fun <T : Any> getValue(valueType: Class<T>): T? {
        val current = value ?: return null
        val type = valueType.kotlin.javaObjectType
        val converted = if (current is Number) {
            when (type) {
                // Only Int is converted; Firebase converts Long and Double too.
                Int::class.javaObjectType -> current.toInt()
                else -> current
            }
        } else current
        return type.cast(converted)
    }
}
