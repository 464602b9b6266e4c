// Stand-in for Crashlytics' log-write task (AAR only): writes the message with its time since the
// engine started to the engine's log.
package engine

class Job(private val core: Engine, private val elapsedMillis: Long, private val message: String) : Runnable {
    override fun run() {
        synchronized(core.recorder.log) { core.recorder.log.add("$elapsedMillis $message") }
    }
}
