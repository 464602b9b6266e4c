// Stand-in for Play services' Task (AAR only): the outcome of an asynchronous operation.
package tasks

interface Task {
    fun isSuccessful(): Boolean

    fun getException(): Throwable?

    fun getResult(): Any?
}
