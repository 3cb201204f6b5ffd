// Stand-in for Firebase Realtime Database's DataSnapshot (not the real library): the value a node of
// the in-memory tree holds after a transaction.
package com.google.firebase.database

class DataSnapshot internal constructor(val value: Any?)
