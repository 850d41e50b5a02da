/*
 * Models JSON values as a sealed hierarchy. JsonPrimitive prints null, numbers and booleans bare
 * and quotes any other value through printQuoted.
 */
package json.tree

import json.internal.printQuoted

/** A JSON value; its text is its toString(). */
sealed class JsonElement

/** A JSON string, number, boolean or null. */
class JsonPrimitive(private val value: Any?) : JsonElement() {
    override fun equals(other: Any?): Boolean = other is JsonPrimitive && value == other.value

    /**
     * A null value hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = when (value) {
        null, is Number, is Boolean -> value.toString()
        else -> buildString { printQuoted(value.toString()) }
    }
}
