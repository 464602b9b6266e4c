// Stand-in for Play services' TaskCompletionSource (AAR only): completes its task.
package tasks

class Completer<T> {
    @JvmField
    val task = TaskSource()

    fun complete(value: T) = task.complete(value, null)
}
