// Stand-in for Crashlytics' core (AAR only; crash reporting services are not rebuilt): its work
// executor, its start time, and a recorder that keeps the user id, the log lines, the open
// session ids and the non-fatal events its reporter persists.
package engine

import events.Event
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class Engine {
    @JvmField
    val startTime = System.currentTimeMillis()

    @JvmField
    val executorService = Workers()

    @JvmField
    val recorder = Recorder()

    class Workers {
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    class Recorder {
        /** The uncaught-exception handler's state, once one is installed. */
        @JvmField
        @Volatile
        var session: Session? = null

        @JvmField
        val openSessions = ArrayList<String>()

        @JvmField
        val reporter = Reporter()

        @JvmField
        @Volatile
        var userId: String? = null

        @JvmField
        val log = ArrayList<String>()

        fun currentSessionId(): String? = synchronized(openSessions) { openSessions.lastOrNull() }
    }

    class Session {
        /** Whether it is handling a crash now. */
        @JvmField
        val active = AtomicBoolean()
    }

    class Reporter {
        @JvmField
        val events = ArrayList<Pair<Throwable, Event>>()

        /** Persists a non-fatal event for [error]. */
        fun i(error: Throwable, thread: Thread, type: String, event: Event, includeAllThreads: Boolean) {
            synchronized(events) { events.add(error to event) }
        }
    }
}
