// Stand-in for a library's request dispatcher (shrunk): delivers a signal or a failure to the
// receiver registered under the request's key.
package dispatch

import failures.Failure
import keys.Key
import signals.Signal

class Dispatcher {
    private val receivers = HashMap<Key, (Any) -> Unit>()

    @Synchronized
    fun register(key: Key, receiver: (Any) -> Unit) {
        receivers[key] = receiver
    }

    fun deliver(key: Key, signal: Signal) = receiverOf(key)?.invoke(signal)

    fun deliverFailure(key: Key, failure: Failure) = receiverOf(key)?.invoke(failure)

    @Synchronized
    private fun receiverOf(key: Key) = receivers[key]
}
