package app.messaging

import android.content.Intent

/** Base of the messaging library's intent-handling service: each intent is handed to [handleIntent]. */
abstract class IntentReceiver {
    abstract fun handleIntent(intent: Intent)
}
