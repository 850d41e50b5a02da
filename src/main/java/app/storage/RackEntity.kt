package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import util.StringDecoder

@Entity
data class RackEntity(

    @JvmField var content: String,

    @JvmField var date: Long,

    @JvmField var flag: Boolean = false,

    @ColumnInfo(name = "sid")
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int = 0

) {
    /**
     * Joins StringDecoder-decoded pieces with the four field values and ends with a closing
     * parenthesis.
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + content + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + date + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + flag + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + id + ")"
    }
}
