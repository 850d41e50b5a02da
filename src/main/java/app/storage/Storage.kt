/*
 * Creates the app's Room database and converts SessionData to and from RackEntity: label maps to
 * content, timestamp to date, enabled to flag, and id passes through unchanged.
 */
package app.storage

import android.content.Context
import androidx.room.Room
import com.obrorix.scan.blitz.abc.RackRoom
import util.StringDecoder

fun createDatabase(context: Context): RackRoom = Room.databaseBuilder(context, RackRoom::class.java, StringDecoder.codec.decode(byteArrayOf(), byteArrayOf())).build()

fun toRackEntity(data: SessionData): RackEntity {
    return RackEntity(data.label, data.timestamp, data.enabled, data.id)
}

fun toSessionData(data: RackEntity): SessionData {
    return SessionData(data.date, data.content, data.flag, data.id)
}
