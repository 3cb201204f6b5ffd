/*
 * Holds one server's country, credentials and config, read from JSON through Gson field names and
 * passed between Android components as a Parcelable.
 */
package com.app.vpn.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerDetailModel(
    @SerializedName("country")
    val country: String,
    @SerializedName("server-user")
    val serverUser: String?,
    @SerializedName("server-pass")
    val serverPass: String?,
    @SerializedName("conf")
    val conf: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and any null read becomes an empty
     * string, so the nullable fields come back non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes country, user, pass and conf in that order, which the Parcel constructor relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(serverUser)
        parcel.writeString(serverPass)
        parcel.writeString(conf)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerDetailModel> {
        override fun createFromParcel(parcel: Parcel): ServerDetailModel {
            return ServerDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<ServerDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
