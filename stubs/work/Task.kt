// Stand-in for Crashlytics' set-user-id task (AAR only; shrunk merged class, the int is its case
// id): sets the engine's user id.
package work

import engine.Engine

class Task(@Suppress("UNUSED_PARAMETER") kind: Int, private val core: Engine, private val value: String) : Runnable {
    override fun run() {
        core.recorder.userId = value
    }
}
