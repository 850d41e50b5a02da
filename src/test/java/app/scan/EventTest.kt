/*
 * Checks event JSON under Robolectric, both over a local socket and in memory. receiveOne binds a
 * one-shot server at the event_server_url host and port, runs an action, then reads one request
 * line, the headers and the body, and answers 200. The first test launches BabyAct, then checks
 * the posted device fields and the two WolfService starts. The other tests call HttpUtils.toJson
 * and JsonObject.toString directly to check nesting, inherited keys and escaping.
 */
package app.scan

import android.os.Build
import android.provider.Settings
import app.attribution.BaseEvent
import app.attribution.InstallAttribution
import com.obrorix.scan.blitz.BabyAct
import com.obrorix.scan.blitz.R
import com.obrorix.scan.blitz.pest.WolfService
import json.tree.JsonObject
import json.tree.JsonPrimitive
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class EventTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Receives one HTTP request on this machine, where the event_server_url setting points. */
    private fun receiveOne(action: () -> Unit): Pair<String, String> {
        val url = URI(app.getString(R.string.event_server_url))
        // Binding before the action runs means the socket is already listening when the post's
        // thread connects; a backlog of 1 fits the single request.
        ServerSocket(url.port, 1, InetAddress.getByName(url.host)).use { server ->
            server.soTimeout = 10_000
            action()
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                val requestLine = input.readLine()
                var length = 0
                while (true) {
                    val header = input.readLine()
                    if (header.isEmpty()) break
                    // Content-Length is matched case-insensitively and is the only header used;
                    // without it the body is read as empty.
                    if (header.startsWith("Content-Length:", true)) length = header.substringAfter(':').trim().toInt()
                }
                // read can return fewer characters than requested, so it loops until the whole
                // body is in.
                val body = CharArray(length).also { var read = 0; while (read < length) read += input.read(it, read, length - read) }
                // An empty 200 reply lets the client's responseCode call complete.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return requestLine to String(body)
            }
        }
    }

    @Test
    fun babyActPostsItsEventWithTheDeviceFieldsAndStartsWolfService() {
        // Set before launch, so the two fields checked against device-1 below reflect this value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // setup runs create, start and resume, and BabyAct posts its event during these.
        val (request, body) = receiveOne { Robolectric.buildActivity(BabyAct::class.java).setup() }
        assertEquals("POST /events HTTP/1.1", request)
        val json = JSONObject(body)
        assertEquals(Build.VERSION.RELEASE, json.getString("midweek"))
        assertEquals(Build.MODEL, json.getString("cetera"))
        assertEquals(Build.MANUFACTURER, json.getString("orbital"))
        assertEquals("device-1", json.getString("emmett"))
        assertEquals("device-1", json.getString("commend"))
        assertEquals("1.0", json.getString("boor"))
        // Only the value's length, 36, is asserted, not its content.
        assertEquals(36, json.getString("istanbul").length)
        // Drains every recorded service start; there must be exactly two, both WolfService.
        assertEquals(listOf(WolfService::class.java.name, WolfService::class.java.name),
            generateSequence { shadowOf(app).nextStartedService?.component?.className }.toList())
    }

    @Test
    fun wrapperEventNestsItsInstallAttribution() {
        val child = InstallAttribution(referrerUrl = "ref", installVersion = "2", referrerClickTimestampSeconds = 1,
            installBeginTimestampSeconds = 2, referrerClickTimestampServerSeconds = 3, installBeginTimestampServerSeconds = 4)
        // Converts without the network. The child lands under abate as a nested object that also
        // carries its inherited fields, such as gaze. The outer object keeps its own device
        // fields.
        val json = JSONObject(HttpUtils.toJson(BaseEvent.WrapperEvent(child)).toString())
        val nested = json.getJSONObject("abate")
        assertEquals("ref", nested.getString("smuggle"))
        assertEquals(4, nested.getLong("convolve"))
        assertEquals(Build.ID, nested.getString("gaze"))
        assertEquals(Build.MODEL, json.getString("cetera"))
        // TaggedEventA built with tag t must hold t under the key demark|t.
        assertEquals("t", JSONObject(HttpUtils.toJson(BaseEvent.TaggedEvent.TaggedEventA(tag = "t")).toString()).getString("demark|t"))
    }

    @Test
    fun jsonObjectQuotesAndEscapesKeysAndValues() {
        // Keys are escaped like values: a quote in the key, and a newline, backslash and code 1 in
        // the value. linkedMapOf fixes the key order for the exact text comparison.
        val obj = JsonObject(linkedMapOf("a\"b" to JsonPrimitive("line\n\\ \u0001"), "n" to JsonPrimitive(1.5)))
        assertEquals("{\"a\\\"b\":\"line\\n\\\\ \\u0001\",\"n\":1.5}", obj.toString())
        // Parsing the text back with org.json restores the original value, so the escaping
        // round-trips.
        assertEquals("line\n\\ \u0001", JSONObject(obj.toString()).getString("a\"b"))
    }
}
