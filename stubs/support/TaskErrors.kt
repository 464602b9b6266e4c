// Stand-in for the Firebase helper that reads a failed task's exception (AAR only).
package support

import tasks.Task

object TaskErrors {
    fun exceptionOf(task: Task): Exception {
        val e = task.getException()
        return e as? Exception ?: RuntimeException(e)
    }
}
