// Stand-in for Kotlin's createFailure as the Pigeon code reaches it: keeps the failure it is handed.
package common

object ErrorSink {
    @JvmField
    @Volatile
    var failure: Throwable? = null

    fun createFailure(error: Throwable) {
        failure = error
    }
}
