/*
 * Writes a JSON string literal into a StringBuilder; JsonPrimitive.toString uses it to print its
 * strings.
 */
package json.internal

/** Appends [value] as a JSON string literal: quoted, with quotes, backslashes and control characters escaped. */
fun StringBuilder.printQuoted(value: String) {
    append('"')
    for (c in value) {
        when {
            c == '"' -> append("\\\"")
            c == '\\' -> append("\\\\")
            c == '\n' -> append("\\n")
            c == '\r' -> append("\\r")
            c == '\t' -> append("\\t")
            c < ' ' -> append("\\u").append(String.format("%04x", c.code))
            else -> append(c)
        }
    }
    append('"')
}
