/*
 * A callable that accepts a SessionData; invoking it has no effect.
 */
package app.storage

object RecordListener : (SessionData) -> Unit {

    override fun invoke(data: SessionData) {
    }
}
