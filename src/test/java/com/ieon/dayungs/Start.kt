package com.ieon.dayungs

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The app's start (README): launches MainActivity under Robolectric, sends one call on one channel
// as Dart would, and prints the reply. Run with: mvn -B -q test -Dtest=Start
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val channel = "com.ieon.dayungs/facebook"
        val call = MethodCall("diagnosticsStart", mapOf("mode" to "nativeNoPrefetch"))
        activity.flutterEngine.dartExecutor.send(channel, call, object : MethodChannel.Result {
            override fun success(result: Any?) = println("$channel ${call.method} -> $result")
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
                println("$channel ${call.method} -> error $errorMessage: $errorDetails")
            override fun notImplemented() = println("$channel ${call.method} -> not implemented")
        })
    }
}
