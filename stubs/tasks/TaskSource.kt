// Stand-in for Play services' task implementation (AAR only): a task that is completed once,
// with a result or an exception.
package tasks

class TaskSource : Task {
    private var done = false
    private var result: Any? = null
    private var exception: Throwable? = null

    @Synchronized
    fun complete(result: Any?, exception: Throwable?) {
        if (done) return
        this.result = result
        this.exception = exception
        done = true
    }

    @Synchronized
    override fun isSuccessful() = done && exception == null

    @Synchronized
    override fun getException() = exception

    @Synchronized
    override fun getResult() = result
}
