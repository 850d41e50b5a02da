package app.storage

import android.content.Context
import androidx.room.Room
import com.obrorix.scan.blitz.abc.RackRoom
import util.StringDecoder

fun createDatabase(context: Context): RackRoom = Room.databaseBuilder(context, RackRoom::class.java, StringDecoder.codec.decode(byteArrayOf(), byteArrayOf())).build()

fun toRecordEntity(data: SessionData): RecordEntity {
    return RecordEntity(data.label, data.timestamp, data.enabled, data.priority)
}

fun toSessionData(data: RecordEntity): SessionData {
    return SessionData(data.timestamp, data.name, data.enabled, data.sessionId)
}
