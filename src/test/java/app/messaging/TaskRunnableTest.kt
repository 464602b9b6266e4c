/*
 * Drives TaskRunnable, whose caseId picks one of many unrelated actions on its arguments, through
 * each case under Robolectric. Most tests record what a case did into local lists or fields and
 * then assert on order and identity. The billing test depends on SafeRunner's shared crashing set:
 * a case that throws is skipped on later runs, so the order of its calls matters. Other cases
 * reach process-wide objects, such as Root's core, Messaging, Holder and the background service's
 * queue, whose state persists between runs.
 */
package app.messaging

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Process
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.d_2
import androidx.lifecycle.F_2
import billing.BillingClient
import billing.BillingGateway
import billing.ChainedTarget
import billing.ProductType
import billing.Purchase
import billing.ReflectionTarget
import callbacks.ResultCallback
import channels.Messenger
import com.facebook.FacebookRequestError
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.messaging.RemoteMessage
import dispatch.Dispatcher
import dispatch.Entry
import dispatch.Listener
import emoji.FontRequestConfig
import engine.Engine
import failures.Failure
import flags.FlagHolder
import holders.Holder
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.lang.reflect.Proxy
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit.SECONDS
import keys.Key
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLog
import platform.ApiException
import platform.Messaging
import platform.ServiceException
import processing.EntryProcessor
import requests.Request
import results.Marker
import results.Success
import signals.Signal
import support.EmojiCallback
import toggles.EntryTarget
import toggles.Toggle
import webview.Instance
import webview.InstanceManager

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Covers the three-argument constructor. Cases 13, 19 and 20 use the other constructors
     * directly.
     */
    private fun run(a: Any?, b: Any?, c: Any?, caseId: Int) = TaskRunnable(a, b, c, caseId).run()

    private fun receiver(handle: (Intent) -> Unit) = object : IntentReceiver() {
        override fun handleIntent(intent: Intent) = handle(intent)
    }

    @Test
    fun case0HandlesIntentThenCompletesEvenWhenHandlingThrows() {
        val intent = Intent("push")
        val handled = ArrayList<Intent>()
        val completer = tasks.Completer<Any?>()
        // Case 0 hands the intent to the receiver and then completes the third argument.
        run(receiver { handled += it }, intent, completer, 0)
        assertEquals(listOf(intent), handled)
        assertTrue(completer.task.isSuccessful())
        val failing = tasks.Completer<Any?>()
        // The receiver's exception still reaches the caller, yet the completer is completed
        // anyway.
        assertThrows(IllegalStateException::class.java) { run(receiver { error("bad intent") }, intent, failing, 0) }
        assertTrue(failing.task.isSuccessful())
    }

    @Test
    fun case1DeliversErrorElseResults() {
        val got = ArrayList<Any>()
        val listener = Listener(object : Listener.Callback {
            override fun onError(t: Throwable) { got += t }
            override fun onResult(results: List<*>) { got += results }
        })
        val error = Exception("failed")
        val results = listOf("r")
        // Case 1 sends a non-null first argument to onError; with null it sends the third argument
        // to onResult.
        run(error, listener, results, 1)
        run(null, listener, results, 1)
        assertEquals(listOf(error, results), got)
    }

    @Test
    fun case2ObservesFirstMatchingEntryOnly() {
        val seen = ArrayList<Any?>()
        val entries = arrayListOf(Entry("a", Entry.State(1)), Entry("b", Entry.State(2)), Entry("b", Entry.State(3)))
        // Case 2 passes the state of the first entry with key "b" to the observer: 2, not the
        // later 3. The absent key "c" passes nothing.
        run(entries, F_2 { seen += it }, "b", 2)
        run(entries, F_2 { seen += it }, "c", 2)
        assertEquals(listOf<Any?>(2), seen)
    }

    @Test
    fun billingQueriesAnswerUnpaidRunDoneAndAreSkippedOnceCrashing() {
        val gateway = BillingGateway()
        val purchase = Purchase()
        // Case 3 reads the gateway out of the Ref. It answers the purchase with type SUBS and an
        // empty purchase list.
        run(Ref.ObjectRef<Any?>().apply { element = gateway }, purchase, context, 3)
        val answer = gateway.answered!!
        assertSame(purchase, answer.purchase)
        assertEquals(ProductType.SUBS, answer.type)
        assertEquals(emptyList<Purchase>(), answer.purchases)
        val client = BillingClient()
        var done = 0
        val onDone = Runnable { done++ }
        // Cases 4 and 5 each query the client for "subs" and run onDone once, so done ends at 2.
        run(ReflectionTarget(client), ProductType.SUBS, onDone, 4)
        run(ChainedTarget(client), ProductType.SUBS, onDone, 5)
        assertEquals(listOf("subs", "subs"), client.queried)
        assertEquals(2, done)
        // A throw (no gateway, no client to call) marks each case's class crashing; later runs skip.
        run(Ref.ObjectRef<Any?>().apply { element = "no gateway" }, purchase, context, 3)
        run(ReflectionTarget(null), ProductType.SUBS, onDone, 4)
        run(ChainedTarget(null), ProductType.SUBS, onDone, 5)
        val later = BillingGateway()
        // Fresh gateway and client objects get no answer either, which shows the whole case is
        // skipped, not only the object that threw.
        run(Ref.ObjectRef<Any?>().apply { element = later }, purchase, context, 3)
        run(ReflectionTarget(client), ProductType.SUBS, onDone, 4)
        run(ChainedTarget(client), ProductType.SUBS, onDone, 5)
        assertNull(later.answered)
        assertEquals(2, client.queried.size)
        assertEquals(2, done)
    }

    /**
     * A single-thread pool lets shutdown and awaitTermination show when a case's queued work has
     * finished.
     */
    private fun executor() = ThreadPoolExecutor(1, 1, 0, SECONDS, LinkedBlockingQueue())

    @Test
    fun case6LoadsFontThroughFoundProviderElseFailsAndShutsDown() {
        val outcome = ArrayList<Any>()
        val callback = object : EmojiCallback {
            override fun onLoaded(source: String) { outcome += source }
            override fun onFailure(t: Throwable) { outcome += t }
        }
        val none = executor()
        // With no provider for the font action, case 6 reports this message to onFailure and shuts
        // the executor down.
        run(FontRequestConfig(context), callback, none, 6)
        assertEquals("EmojiCompat font provider not available on this device.", (outcome.single() as Throwable).message)
        assertTrue(none.isShutdown)
        val name = ComponentName("fonts.app", "fonts.app.Provider")
        val packages = shadowOf(context.packageManager)
        // Registers a provider whose intent filter answers the emoji-font action, so case 6 can
        // find it.
        packages.addOrUpdateProvider(ProviderInfo().apply {
            packageName = name.packageName
            this.name = name.className
            authority = "fonts.app.emoji"
        })
        packages.addIntentFilterForProvider(name, IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"))
        val found = executor()
        run(FontRequestConfig(context), callback, found, 6)
        // awaitTermination can only return true after a shutdown, so case 6 also shuts this
        // executor down once loading succeeds. The callback then gets the provider's authority.
        assertTrue(found.awaitTermination(5, SECONDS))
        assertEquals("fonts.app.emoji", outcome.last())
    }

    @Test
    fun cases7And9RunActionByState() {
        val ran = StringBuilder()
        fun action(name: String) = Runnable { ran.append(name) }
        // Cases 7 and 9 both run the second argument when the state is true and the third when it
        // is false, giving "a", "d", "e", "h".
        run(Toggle(true), action("a"), action("b"), 7)
        run(Toggle(false), action("c"), action("d"), 7)
        run(FlagHolder(true), action("e"), action("f"), 9)
        run(FlagHolder(false), action("g"), action("h"), 9)
        assertEquals("adeh", ran.toString())
    }

    @Test
    fun case8HandsEntryToProcessor() {
        val got = ArrayList<Any>()
        val target = EntryTarget()
        val entry = mapOf("k" to "v").entries.first()
        val processor = object : EntryProcessor {
            override fun process(target: EntryTarget, entry: Map.Entry<*, *>) { got.addAll(listOf(target, entry)) }
        }
        // Case 8 calls process with the second argument as target and the third as entry.
        run(processor, target, entry, 8)
        assertEquals(listOf(target, entry), got)
    }

    @Test
    fun cases10And11QueueEngineWorkReportAtOnceAndReportEngineFailure() {
        val outcome = ArrayList<Any>()
        val callback = object : ResultCallback {
            override fun deliver(result: Success) { outcome += result.value }
            override fun fail(error: Exception) { outcome += error }
        }
        // core is a process-wide singleton. Its startTime is the origin of the elapsed times in
        // the recorder's log.
        val core = root.Root.get().core
        // Case 10 sets the user id and case 11 logs a message. Both queue their work on core's
        // executor and report Marker.INSTANCE at once, before that work runs.
        run("user-1", callback, null, 10)
        val before = System.currentTimeMillis() - core.startTime
        run("note", callback, null, 11)
        val after = System.currentTimeMillis() - core.startTime
        assertEquals(listOf(Marker.INSTANCE, Marker.INSTANCE), outcome)
        // Waiting for termination makes the queued work finish before the recorder is read.
        core.executorService.executor.shutdown()
        assertTrue(core.executorService.executor.awaitTermination(5, SECONDS))
        assertEquals("user-1", core.recorder.userId)
        // Each log entry is "<elapsed> <message>". The elapsed milliseconds must fall between the
        // two times measured around case 11.
        val (elapsed, message) = core.recorder.log.single().split(" ")
        assertTrue(elapsed.toLong() in before..after)
        assertEquals("note", message)
        // The executor is now shut down, so both cases report RejectedExecutionException through
        // fail instead of Marker.
        run("user-2", callback, null, 10)
        run("late", callback, null, 11)
        assertEquals(4, outcome.size)
        assertTrue(outcome.drop(2).all { it is RejectedExecutionException })
    }

    @Test
    fun case12EndsViewTransitionThenNotifiesOwner() {
        val operation = d_2.Operation()
        val transition = d_2(operation)
        val view = View(context)
        var endedFirst = false
        val container = object : FrameLayout(context) {
            override fun endViewTransition(view: View) {
                // Notes whether the operation was still incomplete when the container ended the
                // view's transition. This checks that case 12 ends the transition first and
                // completes the operation after.
                endedFirst = !operation.completed
                super.endViewTransition(view)
            }
        }
        run(container, view, transition, 12)
        assertTrue(endedFirst)
        assertTrue(operation.completed)
    }

    @Test
    fun case13PersistsNonFatalEventForOpenSession() {
        val engine = Engine()
        engine.recorder.openSessions += "s1"
        val error = FlutterError("from dart")
        val seconds = System.currentTimeMillis() / 1000
        // The two-argument constructor selects case 13. With an open session and no active
        // handler, it persists the error with that session's id and the current time in seconds.
        // One second of drift is allowed.
        TaskRunnable(engine, error).run()
        val (persisted, event) = engine.recorder.reporter.events.single()
        assertSame(error, persisted)
        assertEquals("s1", event.sessionId)
        assertTrue(event.timestampSeconds - seconds in 0..1)
    }

    @Test
    fun case13SkipsWhileHandlerActiveAndOnlyWarnsWithoutSession() {
        val busy = Engine()
        busy.recorder.openSessions += "s1"
        // An active handler flag makes case 13 skip without logging. An engine with no open
        // session only logs a warning, so exactly one log entry appears.
        busy.recorder.session = Engine.Session().apply { active.set(true) }
        val closed = Engine()
        closed.recorder.session = Engine.Session()
        TaskRunnable(busy, FlutterError("a")).run()
        TaskRunnable(closed, FlutterError("b")).run()
        assertTrue(busy.recorder.reporter.events.isEmpty())
        assertTrue(closed.recorder.reporter.events.isEmpty())
        assertEquals(
            listOf("Tried to write a non-fatal exception while no session was open."),
            ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg }
        )
    }

    /**
     * finished checks the shadow's future, which is done once finish has been called on the
     * pending result.
     */
    private fun pending() = BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0)

    private fun finished(result: BroadcastReceiver.PendingResult) =
        Shadow.extract<ShadowBroadcastPendingResult>(result).future.isDone

    /**
     * Puts the values under the three keys in order; keys without a value get null.
     */
    private fun message(vararg values: String?) = RemoteMessage(Bundle().apply {
        for ((i, key) in listOf("gcm.n.e", "google.original_priority", "google.priority").withIndex()) {
            putString(key, values.getOrNull(i))
        }
    })

    @Test
    fun case14StoresNotificationAndPostsInMainProcess() {
        val message = message("1")
        val result = pending()
        // In the main process, case 14 stores the message in Messaging and in Holder, then
        // finishes the pending broadcast.
        run(message, context, result, 14)
        assertTrue(message in Messaging.instance().stored)
        assertTrue(message in Holder.instance.messages)
        assertTrue(finished(result))
    }

    @Test
    fun case14MarshalsIntoBackgroundServiceOutsideMainProcess() {
        // The shadow lists only a process named after the package plus ":bg" with this pid, so
        // case 14 sees itself as outside the main process.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo(context.packageName + ":bg", Process.myPid(), null))
        )
        for ((message, high) in listOf(message(null, null, "high") to true, message(null, "normal", "high") to false)) {
            val result = pending()
            // A parcel is recycled into the pool first. Getting the same object back after the run
            // shows the case recycled the parcel it obtained.
            val pooled = Parcel.obtain().apply { recycle() }
            run(message, context, result, 14)
            assertSame(pooled, Parcel.obtain())
            val (intent, highPriority) = FlutterFirebaseMessagingBackgroundService.queue.last()
            val raw = intent.getByteArrayExtra("notification")!!
            // The intent carries the marshalled message under "notification". It is unmarshalled
            // and compared with the original key by key.
            val decoded = RemoteMessage.CREATOR.createFromParcel(Parcel.obtain().apply { unmarshall(raw, 0, raw.size); setDataPosition(0) }) as RemoteMessage
            assertEquals(FlutterFirebaseMessagingBackgroundService::class.java.name, intent.component!!.className)
            assertEquals(message.H.keySet().associateWith { message.H.getString(it) }, decoded.H.keySet().associateWith { decoded.H.getString(it) })
            // A message with only the third key set to "high" is queued as high priority; adding
            // "normal" as the second key makes it not high.
            assertEquals(high, highPriority)
            assertFalse(message in Messaging.instance().stored)
            assertTrue(finished(result))
        }
    }

    @Test
    fun cases15And16FinishLoginWithBundle() {
        val bundle = Bundle()
        val customTab = CustomTabLoginMethodHandler()
        val nativeApp = NativeAppLoginMethodHandler()
        // Case 15 uses the custom-tab handler and case 16 the native-app one. Each hands the
        // bundle to its handler, which records it as outcome.
        run(customTab, LoginClient.Request(), bundle, 15)
        run(nativeApp, LoginClient.Request(), bundle, 16)
        assertSame(bundle, customTab.outcome)
        assertSame(bundle, nativeApp.outcome)
    }

    @Test
    fun cases15And16FinishLoginWithRaisedError() {
        val failure = ApiException("exchange failed")
        val customTab = object : CustomTabLoginMethodHandler() {
            // Overriding i to throw makes the custom-tab handler record the exception object
            // itself.
            override fun i(request: LoginClient.Request, values: Bundle) = throw failure
        }
        run(customTab, LoginClient.Request(), Bundle(), 15)
        assertSame(failure, customTab.outcome)
        fun nativeOutcome(e: Exception) = object : NativeAppLoginMethodHandler() {
            override fun i(request: LoginClient.Request, values: Bundle) = throw e
        }.also { run(it, LoginClient.Request(), Bundle(), 16) }.outcome
        val error = FacebookRequestError(400, 190, 0, "OAuthException", "bad code", null, null, null, null, false)
        // The native-app handler records error type, message and code. For a ServiceException they
        // come from its FacebookRequestError, here "OAuthException", "bad code" and 190.
        assertEquals(listOf("OAuthException", "bad code", "190"), nativeOutcome(ServiceException(error, "service")))
        // Any other exception gives a null type and code, with the exception's message in between.
        assertEquals(listOf(null, "exchange failed", null), nativeOutcome(failure))
    }

    /**
     * Channel-name prefix for the web view client's Pigeon messages. Case 17 sends on
     * onReceivedClientCertRequest and case 18 on requestLoading.
     */
    private val pigeon = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."

    private fun certRequest() = object : ClientCertRequest() {
        override fun getKeyTypes() = null
        override fun getPrincipals() = null
        override fun getHost() = "host"
        override fun getPort() = 443
        override fun proceed(key: PrivateKey?, chain: Array<X509Certificate>?) {}
        override fun ignore() {}
        override fun cancel() {}
    }

    /**
     * The proxy answers equals by identity and null for every other method, which is enough for
     * comparing the request within the expected list.
     */
    private fun loadRequest() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { proxy, method, args ->
        if (method.name == "equals") proxy === args[0] else null
    } as WebResourceRequest

    /** Runs cases 17 and 18 for one client; gives what Dart received and what it should receive. */
    private fun sendsOf(registered: Boolean): kotlin.Pair<List<Any?>, List<Any?>> {
        val manager = InstanceManager()
        val messenger = Messenger()
        val client = Instance(Instance.Api(Instance.Registrar(manager, messenger)))
        // Only a registered client has its calls forwarded. An unregistered one makes each case
        // log a missing-instance-error under the tag ErrorLog.
        if (registered) manager.add(client)
        val sent = ArrayList<Any?>()
        messenger.setMessageHandler(pigeon + "onReceivedClientCertRequest") { message, _ -> sent += message }
        messenger.setMessageHandler(pigeon + "requestLoading") { message, _ -> sent += message }
        val view = WebView(context)
        val cert = certRequest()
        val load = loadRequest()
        run(client, view, cert, 17)
        run(client, view, load, 18)
        return sent to listOf(listOf(client, view, cert), listOf(client, view, load))
    }

    @Test
    fun cases17And18ForwardRegisteredClientRequestsToDart() {
        val (sent, expected) = sendsOf(true)
        assertEquals(expected, sent)
    }

    @Test
    fun cases17And18LogMissingInstanceForUnregisteredClient() {
        assertEquals(emptyList<Any?>(), sendsOf(false).first)
        val logged = ShadowLog.getLogsForTag("ErrorLog").map { it.msg }
        assertEquals(2, logged.size)
        assertTrue(logged[0].startsWith("missing-instance-error: Callback to `WebViewClient.onReceivedClientCertRequest`"))
        assertTrue(logged[1].startsWith("missing-instance-error: Callback to `WebViewClient.requestLoading`"))
    }

    @Test
    fun case19AndDefaultDeliverUnderRequestKey() {
        val dispatcher = Dispatcher()
        val request = Request()
        val got = ArrayList<Any>()
        dispatcher.register(Key.of(request)) { got += it }
        val signal = Signal()
        val failure = Failure()
        // Case 19 and caseId 20, which falls to the default branch, both deliver the fourth
        // argument to the listener registered under the request's key.
        TaskRunnable(dispatcher, Key.of(request), request, signal, 19).run()
        TaskRunnable(dispatcher, Key.of(request), request, failure, 20).run()
        assertEquals(listOf(signal, failure), got)
    }
}
