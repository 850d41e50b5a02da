/*
 * Lets kotlinx.serialization write a JsonObject as one STRING primitive holding the object's JSON
 * text, so inside an outer document it appears quoted and escaped rather than nested.
 */
package json.tree

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a [JsonObject] as its JSON text; the app only writes JSON, so reading one is not supported. */
object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("json.tree.JsonObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonObject) = encoder.encodeString(value.toString())

    /**
     * Always throws, so decoding any type that contains a JsonObject fails.
     */
    override fun deserialize(decoder: Decoder): JsonObject = throw SerializationException("JsonObject can't be read")
}
