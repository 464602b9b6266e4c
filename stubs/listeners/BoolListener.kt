// Stand-in for a library callback that takes a flag (shrunk library interface).
package listeners

interface BoolListener {
    fun logIfEnabled(value: Boolean)
}
