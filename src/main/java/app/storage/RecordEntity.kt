package app.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import util.StringDecoder

@Entity
data class RecordEntity(

    var name: String,

    var timestamp: Long,

    var enabled: Boolean = false,

    @ColumnInfo(name = "sid")
    @PrimaryKey(autoGenerate = true)
    val sessionId: Int = 0

) {
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + timestamp + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + enabled + StringDecoder.codec.decode(byteArrayOf(), byteArrayOf()) + sessionId + ")"
    }
}
