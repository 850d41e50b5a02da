/*
 * Wraps a map of string keys to JSON elements and exposes it both as a JSON element and as a
 * Kotlin Map. The Map overrides delegate to helpers (hasKey, hasValue, getElement, count), which
 * read the wrapped map. So lookups, equality, hashing and printing all reflect that one map.
 */
package json.tree

import json.internal.printQuoted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Class representing the JSON object, i.e. the mapping of [String] keys to [JsonElement] values.
 *
 * Implementation of this class is closed; adding custom implementations is prohibited.
 */
@Serializable(JsonObjectSerializer::class)
class JsonObject(private val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> {

    override val entries: Set<Map.Entry<String, JsonElement>>
        get() = content.entries

    override val keys: Set<String>
        get() = content.keys

    override val values: Collection<JsonElement>
        get() = content.values

    override val size: Int
        get() = count()

    override fun containsKey(key: String): Boolean {
        return hasKey(key)
    }

    companion object {

        fun serializer(): KSerializer<JsonObject> {
            return JsonObjectSerializer
        }
    }

    override fun containsValue(value: JsonElement): Boolean {
        return hasValue(value)
    }

    override fun get(key: String): JsonElement? {
        return getElement(key)
    }

    override fun isEmpty(): Boolean {
        return content.isEmpty()
    }

    fun hasKey(key: String): Boolean {
        return content.containsKey(key)
    }

    fun hasValue(value: JsonElement): Boolean {
        return content.containsValue(value)
    }

    /**
     * Any key that is not a String, including null, yields null without touching the map.
     */
    fun getElementOrNull(key: Any?): JsonElement? {
        if (key !is String) {
            return null
        }
        return getElement(key)
    }

    fun getElement(key: String): JsonElement? {
        return content[key]
    }

    fun count(): Int {
        return content.size
    }

    /**
     * Equality is delegated to the wrapped map, so a JsonObject over mapOf("a" to e) equals the
     * plain mapOf("a" to e); hashCode below stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return content == other
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    /**
     * Prints the entries in the map's iteration order as {key:value,...}, with each key quoted by
     * printQuoted and each value in its own string form; an empty map prints {}.
     */
    override fun toString(): String = content.entries.joinToString(",", "{", "}", transform = EntryFormatter.instance)

    private class EntryFormatter : (Map.Entry<String, JsonElement>) -> CharSequence {

        override fun invoke(entry: Map.Entry<String, JsonElement>): CharSequence {
            val (key, value) = entry
            return buildString {
                printQuoted(key)
                append(':')
                append(value)
            }
        }

        companion object {

            /**
             * A single shared formatter is reused by every toString call.
             */
            val instance = EntryFormatter()
        }
    }
}
