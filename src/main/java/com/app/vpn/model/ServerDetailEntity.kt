package com.app.vpn.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One server of a country: the list entry (countryName, countryCode, premium) joined with the
 * server API's answer for it (country, serverUser, serverPass and the base64 .ovpn config conf).
 * A country may have several rows, so the key is a generated id.
 */
@Entity(tableName = "server_details")
data class ServerDetailEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val countryName: String,
    val countryCode: String,
    val premium: Boolean,
    val country: String,
    val serverUser: String,
    val serverPass: String,
    val conf: String
) : Parcelable {
    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order of the Parcel constructor. Moving one field
        // without the other misreads every field after it.
        parcel.writeInt(id)
        parcel.writeString(countryName)
        parcel.writeString(countryCode)
        // The Boolean is stored as one byte, 1 or 0. On reading, any nonzero byte counts as true.
        parcel.writeByte(if (premium) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(serverUser)
        parcel.writeString(serverPass)
        parcel.writeString(conf)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's static creator.
     */
    companion object CREATOR : Parcelable.Creator<ServerDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ServerDetailEntity {
            return ServerDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<ServerDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
