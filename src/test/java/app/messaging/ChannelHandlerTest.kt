/*
 * Pins down ChannelHandler's behaviour for each constructor argument and type: then on a Task and
 * on a TopicSubscriber, handleReply, construct and logIfEnabled. Reported errors are read from the
 * static ErrorSink.failure, which keeps the last failure across calls. One test therefore resets
 * it to null before checking that nothing further is reported. Log output is read back through
 * Robolectric's ShadowLog by tag.
 */
package app.messaging

import android.util.Pair
import app.wrapper.FlutterError
import common.ErrorSink
import common.Tasks
import errors.ConstructorException
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tasks.Task

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    @Test
    fun thenTaskType2ReturnsChannelNameWhenIdEndsWithIt() {
        // With type 2 and name "fid", an id such as "token:fid" ends with the name, so then
        // returns the plain name rather than a task.
        assertEquals("fid", ChannelHandler("fid", 2).then(Tasks.forResult("token:fid")))
    }

    @Test
    fun thenTaskType2ThrowsForFailedTaskOrOtherId() {
        val e = Exception("no id")
        // A failed input task comes out as an ExecutionException whose cause is the very same
        // exception.
        assertSame(e, assertThrows(ExecutionException::class.java) { ChannelHandler("fid", 2).then(Tasks.forException(e)) }.cause)
        for (id in listOf("fid:other", null)) {
            // An id ending in anything else, or a null id, fails with the FID mismatch message as
            // the cause.
            val thrown = assertThrows(ExecutionException::class.java) { ChannelHandler("fid", 2).then(Tasks.forResult(id)) }
            assertEquals("Unexpected Error: FID NOT matching!", thrown.cause!!.message)
        }
    }

    @Test
    fun thenTaskOtherTypesGiveFailedTaskOrIdWithChannelName() {
        val e = Exception("no id")
        // For types other than 2, then returns a Task instead of throwing. The task fails with the
        // input's exception, or succeeds with Pair(id, channel name).
        val failed = ChannelHandler(null, "name", 1).then(Tasks.forException(e)) as Task
        assertFalse(failed.isSuccessful())
        assertSame(e, failed.getException())
        val paired = ChannelHandler(null, "name", 0).then(Tasks.forResult("id")) as Task
        assertEquals(Pair("id", "name"), paired.getResult())
    }

    @Test
    fun thenValueSubscribesForType0ElseUnsubscribes() {
        val subscriber = TopicSubscriber()
        // Type 0 subscribes and type 1 unsubscribes. topics has already changed when then returns,
        // so the queued operation must have run as part of the call.
        assertTrue(ChannelHandler("news", 0).then(subscriber).isSuccessful())
        assertEquals(setOf("news"), subscriber.topics)
        assertTrue(ChannelHandler("news", 1).then(subscriber).isSuccessful())
        assertTrue(subscriber.topics.isEmpty())
    }

    @Test
    fun handleReplyTurnsListIntoFlutterError() {
        // A list of at least three items becomes a FlutterError built from its first three items:
        // code, message and details, in that order.
        ChannelHandler("ch", 0).handleReply(listOf("code", "message", "details"))
        val error = ErrorSink.failure as FlutterError
        assertEquals(listOf("code", "message", "details"), listOf(error.code, error.message, error.details))
    }

    @Test
    fun handleReplyReportsNonListAsChannelErrorAndIgnoresShortList() {
        ChannelHandler("ch", 0).handleReply("not a list")
        val error = ErrorSink.failure as FlutterError
        assertEquals(
            listOf("channel-error", "Unable to establish connection on channel: 'ch'.", ""),
            listOf(error.code, error.message, error.details)
        )
        // Clearing the sink means the next assertion sees only what the one-item list reports. A
        // list shorter than three reports nothing.
        ErrorSink.failure = null
        ChannelHandler("ch", 0).handleReply(listOf("code"))
        assertNull(ErrorSink.failure)
    }

    @Test
    fun constructThrowsNamingChannel() {
        assertEquals("ch", assertThrows(ConstructorException::class.java) { ChannelHandler("ch", 0).construct() }.message)
    }

    @Test
    fun logIfEnabledLogsTokenInfoWithBothParts() {
        // The token "a:b" is split at the colon, giving primary "a" and secondary "b".
        ChannelHandler("a:b", 0).logIfEnabled(true)
        assertEquals(listOf("TokenInfo(primary=a, secondary=b)"), ShadowLog.getLogsForTag("TokenInfo").map { it.msg })
    }

    @Test
    fun logIfEnabledSkipsPartialOrMalformedTokenAndFalse() {
        // A token without a colon, or a null token, logs nothing. Passing false logs nothing even
        // for a well-formed token.
        for (token in listOf("a", null)) ChannelHandler(token, 0).logIfEnabled(true)
        ChannelHandler("a:b", 0).logIfEnabled(false)
        assertTrue(ShadowLog.getLogsForTag("TokenInfo").isEmpty())
    }
}
