/*
 * A function object that takes a SessionData and does nothing with it.
 */
package app.storage

object RecordConsumer : (SessionData) -> Unit {

    override fun invoke(data: SessionData) {
    }
}
