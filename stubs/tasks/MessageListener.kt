// Stand-in for Play services' SuccessContinuation (AAR only): turns a value into the next task.
package tasks

interface MessageListener {
    fun then(value: Any?): Task
}
