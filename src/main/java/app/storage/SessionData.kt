/*
 * Holds one session record (timestamp, label, enabled flag, id) and lets Android pass it between
 * components as a Parcelable.
 */
package app.storage

import android.os.Parcel
import android.os.Parcelable
import util.StringDecoder

data class SessionData(var timestamp: Long, var label: String, var enabled: Boolean = false, val id: Int = 0) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them; a null label becomes empty,
     * and any nonzero byte means enabled.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + label + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + enabled + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + id + ")"
    }

    /**
     * The field order here must match the Parcel constructor, or the reads will misalign.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeString(label)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(id)
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SessionData> {

        override fun createFromParcel(parcel: Parcel): SessionData {
            return SessionData(parcel)
        }

        override fun newArray(size: Int): Array<SessionData?> {
            return arrayOfNulls(size)
        }
    }
}
