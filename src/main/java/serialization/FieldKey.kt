package serialization

/** The JSON key under which an event's field is written (read by app.scan.HttpUtils). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldKey(val value: String)
