// Stand-in for Play services' Tasks factory (AAR only): already finished tasks.
package common

import tasks.TaskSource

object Tasks {
    fun forException(e: Exception) = TaskSource().apply { complete(null, e) }

    fun forResult(value: Any?) = TaskSource().apply { complete(value, null) }
}
