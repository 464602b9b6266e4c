// Stand-in for a library's keyed entry with observable state (shrunk): the state is live-data
// like, so an observer added to it receives its current value.
package dispatch

import androidx.lifecycle.F_2

class Entry(private val entryKey: Any?, private val state: State?) {
    fun key(): Any? = entryKey

    fun observableState(): State? = state

    class State(@JvmField val value: Any?) {
        fun j(observer: F_2) = observer.a(value)
    }
}
