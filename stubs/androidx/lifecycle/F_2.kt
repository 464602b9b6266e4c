// Stand-in for androidx.lifecycle's Observer under its shrunk name (the code uses a shrunk name no
// published jar has): receives the values of what it observes.
package androidx.lifecycle

fun interface F_2 {
    fun a(value: Any?)
}
