/*
 * Holds one queued action in a Runnable and runs it later. The action is selected by an integer
 * case and uses up to three untyped arguments. run() casts those arguments to the types its case
 * expects and then hands them to billing, emoji-font loading, Crashlytics, Firebase messaging,
 * Facebook login, the webview bridge or a dispatcher. Nothing is shared between instances. Each
 * case depends only on its own arguments and on process-wide singletons such as Root, Messaging
 * and Holder. The creator must pass arguments in the order and with the types that the case reads.
 */
package app.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import billing.Billing
import billing.BillingGateway
import billing.Callback as BillingCallback
import billing.ChainedHandler
import billing.ChainedTarget
import billing.ProductType
import billing.ProxyHandler
import billing.Purchase
import billing.ReflectionTarget
import billing.ReflectionUtil
import bridge.Reply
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
import emoji.EmojiLoader
import emoji.FontRequestConfig
import emoji.LoadListener
import emoji.ProviderResult
import engine.Engine
import engine.Job
import errors.ErrorLog
import events.Event
import failures.Failure
import flags.FlagHolder
import holders.Holder
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import keys.Key
import platform.ApiException
import platform.Messaging
import platform.ServiceException
import processing.EntryProcessor
import reporting.ErrorReporter
import requests.Request
import results.Marker
import results.Success
import root.Root
import signals.Signal
import support.EmojiCallback
import support.FontProvider
import support.ProcessCheck
import tasks.Completer
import toggles.EntryTarget
import toggles.Toggle
import utils.Encoder
import webview.Instance
import webview.InstanceManager
import webview.ReplyHandler
import work.Task

/**
 * Runs one of several deferred actions; [caseId] selects the action and
 * [argA], [argB] and [argC] carry its arguments.
 */
class TaskRunnable(
    @JvmField val argA: Any?,
    @JvmField val argB: Any?,
    @JvmField val argC: Any?,
    @JvmField val caseId: Int
) : Runnable {

    /**
     * The key is not stored. Cases 19 and the default branch build their key again from the
     * request with Key.of, so only the dispatcher, the request and the extra value reach argA,
     * argB and argC.
     */
    constructor(dispatcher: Dispatcher?, key: Key?, request: Request?, extra: Any?, caseId: Int) : this(
        dispatcher,
        request,
        extra,
        caseId
    )

    /**
     * Fixes the case to 13 and puts an empty map in argC. Case 13 reads only argA and argB and
     * takes its own empty map for the event attributes.
     */
    constructor(crashlytics: Engine?, error: FlutterError?) : this(
        crashlytics,
        error,
        Collections.EMPTY_MAP,
        13
    )

    /**
     * Each case casts its arguments at the start. An argument of the wrong type throws
     * ClassCastException before any work is done. Any caseId outside 0 to 19 falls through to the
     * failure-delivery branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (caseId) {
            0 -> {
                val receiver = argA as IntentReceiver
                val intent = argB as Intent
                val completer = argC as Completer<Any?>
                // The finally block completes the completer even when handleIntent throws. Waiters
                // are released, and the exception still propagates out of run.
                try {
                    receiver.handleIntent(intent)
                } finally {
                    completer.complete(null)
                }
                return
            }

            1 -> {
                // argC is cast to a non-null List before the error is checked. A call that carries
                // an error must still pass a list, such as an empty one.
                val error = argA as Throwable?
                val listener = argB as Listener
                val results = argC as List<*>
                // A non-null error takes precedence, so the listener receives exactly one of
                // onError or onResult.
                if (error != null) {
                    listener.callback.onError(error)
                } else {
                    listener.callback.onResult(results)
                }
                return
            }

            2 -> {
                val list = argA as ArrayList<*>
                val observer = argB as androidx.lifecycle.F_2
                val id = argC as String
                try {
                    var entry: Entry? = null
                    // Linear search for the first entry whose key equals the id. Later duplicates
                    // are ignored. A list element that is not an Entry throws ClassCastException,
                    // which is not caught here.
                    for (candidate in list) {
                        if ((candidate as Entry).key() == id) {
                            entry = candidate
                            break
                        }
                    }
                    // When no entry matches, or the matching entry has no observable state, the
                    // observer is not attached and the action ends silently.
                    if (entry != null) {
                        val state = entry.observableState()
                        if (state != null) {
                            state.j(observer)
                            return
                        }
                    }
                    return
                } catch (_: IllegalArgumentException) {
                }
                return
            }

            3 -> {
                val gatewayRef = argA as kotlin.jvm.internal.Ref.ObjectRef<*>
                val purchase = argB as Purchase
                val context = argC as Context
                // The guard skips the query once SafeRunner reports the Billing class as crashing.
                // Any throwable from the query is passed to killAndReport instead of escaping run.
                if (!SafeRunner.isCrashing(Billing::class.java)) {
                    try {
                        (gatewayRef.element as BillingGateway).query(
                            ProductType.SUBS,
                            BillingCallback(purchase, context, 1)
                        )
                    } catch (e: Throwable) {
                        SafeRunner.killAndReport(e, Billing::class.java)
                    }
                }
                return
            }

            4 -> {
                // The proxy implements the target's single proxy interface, so calls made on it
                // land in ProxyHandler. ProxyHandler receives the product type and the completion
                // runnable.
                val target = argA as ReflectionTarget
                val productType = argB as ProductType
                val onDone = argC as Runnable
                if (!SafeRunner.isCrashing(ReflectionTarget::class.java)) {
                    try {
                        val proxyInterface = target.proxyInterface
                        val interfaces = arrayOf<Class<*>>(proxyInterface)
                        val proxy = Proxy.newProxyInstance(
                            proxyInterface.classLoader,
                            interfaces,
                            ProxyHandler(target, productType, onDone)
                        )
                        val handlerClass = target.handlerClass
                        val method = target.method
                        var instance: Any? = null
                        // If the instance cannot be read, or the target is already marked as
                        // crashing, instance stays null. The reflective call below still runs with
                        // a null receiver.
                        if (!SafeRunner.isCrashing(target)) {
                            try {
                                instance = target.instance
                            } catch (e: Throwable) {
                                SafeRunner.killAndReport(e, target)
                            }
                        }
                        // The handler method is called reflectively with the product type's id and
                        // the proxy, so results come back through the proxy.
                        ReflectionUtil.invoke(handlerClass, method, instance, productType.id(), proxy)
                    } catch (e: Throwable) {
                        SafeRunner.killAndReport(e, ReflectionTarget::class.java)
                    }
                }
                return
            }

            5 -> {
                val chained = argA as ChainedTarget
                val productType = argB as ProductType
                val onDone = argC as Runnable
                // Works like case 4. Here the proxy uses ChainedHandler with the product type and
                // the runnable, and the call takes a reflectively built parameters object instead
                // of a plain id.
                if (!SafeRunner.isCrashing(ChainedTarget::class.java)) {
                    try {
                        val proxyInterface = chained.proxyInterface
                        val interfaces = arrayOf<Class<*>>(proxyInterface)
                        val proxy = Proxy.newProxyInstance(
                            proxyInterface.classLoader,
                            interfaces,
                            ChainedHandler(chained, arrayOf<Any?>(productType, onDone), 1)
                        )
                        val handlerClass = chained.handlerClass
                        val method = chained.method
                        // Both failure paths set instance to null, so the reflective call below
                        // always has a defined receiver value.
                        var instance: Any?
                        if (!SafeRunner.isCrashing(chained)) {
                            try {
                                instance = chained.instance
                            } catch (e: Throwable) {
                                SafeRunner.killAndReport(e, chained)
                                instance = null
                            }
                        } else {
                            instance = null
                        }
                        val paramsClass = chained.paramsClass
                        var params: Any? = null
                        // If any step of the builder chain throws, params stays null. The error is
                        // reported, and the handler call at the end still runs with null params.
                        if (!SafeRunner.isCrashing(chained)) {
                            try {
                                // Builds the query parameters: builder -> set product type -> build.
                                val builder = ReflectionUtil.invoke(chained.innerClassLoader, chained.getterMethod, null)
                                val configured = ReflectionUtil.invoke(paramsClass, chained.innerMethod, builder, productType.id())
                                params = ReflectionUtil.invoke(paramsClass, chained.outerMethod, configured)
                            } catch (e: Throwable) {
                                SafeRunner.killAndReport(e, chained)
                            }
                        }
                        ReflectionUtil.invoke(handlerClass, method, instance, params, proxy)
                    } catch (e: Throwable) {
                        SafeRunner.killAndReport(e, ChainedTarget::class.java)
                    }
                }
                return
            }

            6 -> {
                val config = argA as FontRequestConfig
                val callback = argB as EmojiCallback
                val executor = argC as ThreadPoolExecutor
                try {
                    // A missing font provider becomes a RuntimeException. The catch below then
                    // treats it the same as a load failure.
                    val provider: ProviderResult = FontProvider.find(config.request)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val loader = provider.loader as EmojiLoader
                    // The executor is set under the loader's lock before load starts, so the
                    // loader has it when it first reads it.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    provider.loader.load(LoadListener(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    executor.shutdown()
                }
                return
            }

            7 -> {
                val toggle = argA as Toggle
                val whenEnabled = argB as Runnable
                val otherwise = argC as Runnable
                // Exactly one of the two runnables runs, chosen by the toggle's enabled value at
                // run time.
                if (toggle.enabled) {
                    whenEnabled.run()
                } else {
                    otherwise.run()
                }
                return
            }

            8 -> {
                (argA as EntryProcessor).process(
                    argB as EntryTarget,
                    argC as Map.Entry<*, *>
                )
                return
            }

            9 -> {
                val holder = argA as FlagHolder
                val whenEnabled = argB as Runnable
                val otherwise = argC as Runnable
                // Same branching as case 7, with the FlagHolder's enabled value deciding which
                // runnable runs.
                if (holder.enabled) {
                    whenEnabled.run()
                } else {
                    otherwise.run()
                }
                return
            }

            10 -> {
                val value = argA as String
                val callback = argB as ResultCallback
                try {
                    val engine = Root.get().core
                    // The callback gets Success as soon as the task is queued, not when it
                    // finishes. A failure to obtain the engine or to queue the task is caught and
                    // reported through the callback. Errors that are not Exceptions still escape.
                    engine.executorService.executor.execute(Task(19, engine, value))
                    callback.deliver(Success(Marker.INSTANCE))
                } catch (e: Exception) {
                    ErrorReporter.report(callback, e)
                }
                return
            }

            11 -> {
                val value = argA as String
                val callback = argB as ResultCallback
                try {
                    val engine = Root.get().core
                    // The elapsed time is measured when this action runs, not when it was created.
                    // For example, a startTime of 1000 and a current time of 4500 give 3500 ms.
                    val elapsed = System.currentTimeMillis() - engine.startTime
                    engine.executorService.executor.submit(Job(engine, elapsed, value))
                    // As in case 10, success is reported once the job is submitted. The Future
                    // returned by submit is discarded.
                    callback.deliver(Success(Marker.INSTANCE))
                } catch (e: Exception) {
                    ErrorReporter.report(callback, e)
                }
                return
            }

            12 -> {
                val container = argA as ViewGroup
                val view = argB as View
                val transition = argC as androidx.fragment.app.d_2
                // The view transition is ended on the container first, and only then is the
                // transition object's chain notified.
                container.endViewTransition(view)
                transition.c.a.c(transition)
                return
            }

            13 -> {
                val engine = argA as Engine
                val error = argB as FlutterError
                val attributes = Collections.EMPTY_MAP
                val recorder = engine.recorder
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val session = recorder.session
                // The non-fatal event is written only when no session is present or the present
                // session is not active. Otherwise nothing is recorded.
                if (session == null || !session.active.get()) {
                    // Converts milliseconds to whole seconds by integer division. For example,
                    // 12345678 ms gives a timestamp of 12345.
                    val timestamp = currentTimeMillis / 1000L
                    val sessionId = recorder.currentSessionId()
                    // Without a session id there is nowhere to persist the event, so only a
                    // warning is logged and the error is dropped.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val event = Event(sessionId, timestamp, attributes)
                        val reporter = recorder.reporter
                        val message = "Persisting non-fatal event for session " + sessionId
                        // The message is built but logged only when verbose logging is enabled for
                        // this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The exception, the thread it is attributed to, the type string and the
                        // event all go to the reporter. The trailing false is passed through
                        // unchanged.
                        reporter.i(error, currentThread, "error", event, false)
                    }
                }
                return
            }

            14 -> {
                val message = argA as RemoteMessage
                val context = argB as Context
                val result = argC as BroadcastReceiver.PendingResult
                try {
                    // The message is handed to the Messaging singleton only when d() returns
                    // non-null. Delivery below does not depend on this.
                    if (message.d() != null) {
                        Messaging.instance().dispatch(message)
                    }
                    // In the main process the message goes to the lazily created Holder singleton.
                    // In any other process it is handed to the background service instead.
                    if (ProcessCheck.isMainProcess(context)) {
                        if (Holder.instance == null) {
                            Holder.instance = Holder()
                        }
                        Holder.instance.post(message)
                    } else {
                        val intent = Intent(
                            context,
                            FlutterFirebaseMessagingBackgroundService::class.java
                        )
                        // The message is parcelled and stored as a byte array under
                        // "notification". The parcel is recycled only after marshall has copied
                        // its bytes.
                        val parcel = Parcel.obtain()
                        message.writeToParcel(parcel, 0)
                        intent.putExtra("notification", parcel.marshall())
                        parcel.recycle()
                        val bundle: BaseBundle = message.H
                        // The original priority is preferred, and the delivered priority is used
                        // only when it is absent. Only the exact string "high" marks the message
                        // as high priority; null or any other value gives false.
                        var priority = bundle.getString("google.original_priority")
                        if (priority == null) {
                            priority = bundle.getString("google.priority")
                        }
                        val highPriority = "high" == priority
                        FlutterFirebaseMessagingBackgroundService.d(context, intent, highPriority)
                    }
                } finally {
                    // finish() runs even if dispatch or service startup throws, so the broadcast's
                    // pending result is always released.
                    result.finish()
                }
                return
            }

            15 -> {
                val handler = argA as CustomTabLoginMethodHandler
                val request = argB as LoginClient.Request
                val bundle = argC as Bundle
                try {
                    // On success n receives the bundle and a null error. If i throws ApiException,
                    // n is called once with a null bundle and the exception. Other exceptions
                    // propagate without calling n.
                    handler.i(request, bundle)
                    handler.n(request, bundle, null)
                } catch (e: ApiException) {
                    handler.n(request, null, e)
                }
                return
            }

            16 -> {
                val handler = argA as NativeAppLoginMethodHandler
                val request = argB as LoginClient.Request
                val bundle = argC as Bundle
                try {
                    handler.i(request, bundle)
                    // A ServiceException passes the three values read from its request error to n.
                    // An ApiException passes only its message, and the other arguments are null.
                    handler.o(request, bundle)
                } catch (e: ServiceException) {
                    val error: FacebookRequestError = e.requestError
                    handler.n(request, error.Q, error.a(), error.L.toString())
                } catch (e: ApiException) {
                    handler.n(request, null, e.message, null)
                }
                return
            }

            17 -> {
                val client = argA as Instance
                val view = argB as WebView
                val request = argC as ClientCertRequest
                // The Reply is created before the instance check but is only used when the call is
                // actually sent.
                val api = client.api
                val reply = Reply(11)
                val registrar = api.registrar
                // If the client is not registered in the instance manager, the Dart side cannot
                // resolve it. A failure is logged and nothing is sent.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(client)) {
                    ErrorLog.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger as Messenger
                    val codec = registrar.codec()
                    // Sends the client, the view and the certificate request on the named channel,
                    // using the registrar's codec. The answer is handled by ReplyHandler case 21.
                    PigeonCall(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        codec,
                        null
                    ).send(Encoder.packArgs(client, view, request), ReplyHandler(21, reply))
                }
                return
            }

            18 -> {
                val client = argA as Instance
                val view = argB as WebView
                val request = argC as WebResourceRequest
                val api = client.api
                val reply = Reply(11)
                val registrar = api.registrar
                // Same flow as case 17, for the requestLoading callback. The WebResourceRequest is
                // sent as the third argument, and the answer is handled by ReplyHandler case 22.
                if (!(registrar.instanceManager as InstanceManager).containsInstance(client)) {
                    ErrorLog.failure(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger as Messenger
                    val codec = registrar.codec()
                    PigeonCall(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec,
                        null
                    ).send(Encoder.packArgs(client, view, request), ReplyHandler(22, reply))
                }
                return
            }

            19 -> {
                (argA as Dispatcher).deliver(
                    Key.of(argB as Request),
                    argC as Signal
                )
                return
            }

            else -> {
                (argA as Dispatcher).deliverFailure(
                    Key.of(argB as Request),
                    argC as Failure
                )
                return
            }
        }
    }
}
