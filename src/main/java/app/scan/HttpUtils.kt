/*
 * Turns an event object into JSON and posts it on a new thread. postJsonAsync builds the body with
 * toJson on the caller's thread, then writes it from the worker. toJson walks the class chain by
 * reflection, and toElement decides for each field value whether it stays a primitive or recurses
 * into a nested object.
 */
package app.scan

import android.util.Log
import com.obrorix.scan.blitz.R
import com.obrorix.scan.blitz.Rack
import json.tree.JsonElement
import json.tree.JsonObject
import json.tree.JsonObjectBuilder
import json.tree.JsonPrimitive
import serialization.FieldKey
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Posts the app's events to the event server, whose address is the event_server_url setting. */
object HttpUtils {

    fun postJsonAsync(event: Any) {
        val body = toJson(event).toString()
        val url = Rack.instance.getString(R.string.event_server_url)
        thread(name = "HttpUtils") {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
                // Reading the status code sends the request and waits for the reply; the code is
                // discarded, and any failure is only logged.
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                Log.w("HttpUtils", "event not posted", e)
            }
        }
    }

    /** The object's @FieldKey fields, its superclasses' first; a field holding another object becomes a nested object. */
    fun toJson(value: Any): JsonObject {
        val builder = JsonObjectBuilder()
        // The chain runs from the object's class up to Object; reversing it puts superclass keys
        // before subclass keys.
        generateSequence<Class<*>>(value.javaClass) { it.superclass }.toList().asReversed().forEach { type ->
            for (field in type.declaredFields) {
                val key = field.getAnnotation(FieldKey::class.java)?.value ?: continue
                field.isAccessible = true
                builder.put(key, toElement(field.get(value)))
            }
        }
        return builder.build()
    }

    private fun toElement(value: Any?): JsonElement =
        if (value == null || value is String || value is Number || value is Boolean) JsonPrimitive(value) else toJson(value)
}
