package json.tree

/**
 * Builder used to construct [JsonObject] instances.
 */
@JsonDslMarker
class JsonObjectBuilder @PublishedApi internal constructor() {

    private val map = mutableMapOf<String, JsonElement>()

    @PublishedApi
    internal fun build(): JsonObject = JsonObject(map)

    /**
     * Adds a JSON element with the specified [key] to this object builder.
     *
     * If this builder already contains an element with the specified [key], the value is overwritten.
     */
    public fun put(key: String, element: JsonElement): JsonElement? = map.put(key, element)
}
