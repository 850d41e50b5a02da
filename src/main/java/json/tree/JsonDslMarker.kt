/*
 * Declares a DSL marker: inside nested marked builders, only the innermost receiver can be used
 * implicitly.
 */
package json.tree

@DslMarker
annotation class JsonDslMarker
