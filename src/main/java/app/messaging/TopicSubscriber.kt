package app.messaging

import tasks.Completer
import tasks.Task

/**
 * Queues topic operations and runs them on [startSync]; [topics] holds the topics subscribed to.
 */
class TopicSubscriber {
    private val queue = ArrayDeque<Pair<TopicOperation, Completer<Any?>>>()

    @JvmField
    val topics = LinkedHashSet<String?>()

    /** Queues [op]; the returned task completes when the operation has run. */
    @Synchronized
    fun enqueue(op: TopicOperation): Task {
        val completer = Completer<Any?>()
        queue.addLast(op to completer)
        return completer.task
    }

    /** Runs the queued operations in order. */
    @Synchronized
    fun startSync() {
        while (queue.isNotEmpty()) {
            val (op, completer) = queue.removeFirst()
            if (op.operation == "S") topics.add(op.topic) else topics.remove(op.topic)
            completer.complete(null)
        }
    }
}
