// Stand-in for UMP's FormError (not the real library): an error code and message, the argument of the
// consent callbacks. The stand-in consent flow never fails, so nothing here creates one.
package com.google.android.ump

class FormError internal constructor(val errorCode: Int, val message: String)
