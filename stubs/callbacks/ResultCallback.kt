// Stand-in for a Pigeon-generated (Result<Unit>) -> Unit callback, handed in by the plugin.
package callbacks

import results.Success

interface ResultCallback {
    fun deliver(result: Success)

    fun fail(error: Exception)
}
