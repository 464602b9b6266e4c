// Stand-in for Play services' Continuation (AAR only): turns a finished task into a value.
package tasks

interface Callable {
    fun then(task: Task): Any?
}
