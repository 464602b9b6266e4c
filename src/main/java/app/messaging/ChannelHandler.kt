/*
 * Implements several callback interfaces in one class, with the integer type choosing the
 * behavior. As a task continuation, type 2 returns channelName only when the successful string
 * result ends with it, and otherwise throws; other types wrap the outcome in a TaskSource. As a
 * subscriber continuation, type 0 enqueues an "S" TopicOperation and other types a "U" one, each
 * followed by startSync. Replies and boolean callbacks report FlutterErrors or log token data
 * built from channelName.
 */
package app.messaging

import android.text.TextUtils
import android.util.Pair
import channels.ReplyCallback
import com.google.gson.internal.ObjectConstructor
import common.ErrorSink
import common.Tasks
import errors.ConstructorException
import listeners.BoolListener
import logging.Logger
import support.TaskErrors
import tasks.Callable
import tasks.MessageListener
import tasks.Task
import tasks.TaskSource
import tokens.TokenInfo
import app.wrapper.FlutterError
import java.util.concurrent.ExecutionException

/**
 * The code compares type only against 0 and 2, so every other value takes the else branches.
 */
class ChannelHandler(
    @JvmField val channelName: String?,
    @JvmField val type: Int
) : Callable, MessageListener, ReplyCallback, ObjectConstructor<Any>, BoolListener {

    // The first argument is not used.
    constructor(ignored: Any?, channelName: String?, type: Int) : this(channelName, type)

    override fun construct(): Any {
        throw ConstructorException(channelName, 0)
    }

    override fun then(task: Task): Any? {
        when (type) {
            2 -> {
                if (!task.isSuccessful()) {
                    throw ExecutionException(task.getException())
                }
                val id = task.getResult() as String?
                if (!TextUtils.isEmpty(id)) {
                    // For example, id "abc:chan" with channelName "chan" returns "chan"; an empty
                    // or null id skips to the throw below.
                    if (id!!.endsWith(channelName!!)) {
                        return channelName
                    }
                }
                throw ExecutionException(IllegalArgumentException("Unexpected Error: FID NOT matching!"))
            }
            else -> {
                val result: TaskSource
                if (!task.isSuccessful()) {
                    // Failure is returned as a failed TaskSource instead of being thrown, unlike
                    // the type 2 branch.
                    result = Tasks.forException(TaskErrors.exceptionOf(task))
                } else {
                    // On success the Pair carries the id, which may be null, together with
                    // channelName.
                    val id = task.getResult() as String?
                    result = Tasks.forResult(Pair(id, channelName))
                }
                return result
            }
        }
    }

    override fun then(value: Any?): Task {
        val subscriber = value as TopicSubscriber
        when (type) {
            0 -> {
                // Queue the operation, then start syncing queued operations.
                val task = subscriber.enqueue(TopicOperation("S", channelName))
                subscriber.startSync()
                return task
            }
            else -> {
                val task = subscriber.enqueue(TopicOperation("U", channelName))
                subscriber.startSync()
                return task
            }
        }
    }

    override fun handleReply(obj: Any?) {
        if (obj is List<*>) {
            // A list with fewer than two elements produces no failure, while any non-list reply,
            // including null, reports a channel-error naming channelName.
            if (obj.size > 1) {
                val code = obj[0] as String
                val message = obj[1] as String
                val details = obj[2] as String?
                ErrorSink.createFailure(FlutterError(code, message, details))
            }
        } else {
            ErrorSink.createFailure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", ""))
        }
    }

    override fun logIfEnabled(value: Boolean) {
        if (value) {
            try {
                val tokenInfo = TokenInfo(channelName)
                // Logs only when both parts are non-null.
                if (tokenInfo.primary != null && tokenInfo.secondary != null) {
                    Logger.log(tokenInfo.key, tokenInfo.toString())
                }
            } catch (e: Exception) {
                // Malformed input is ignored.
            }
        }
    }
}
