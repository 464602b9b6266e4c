// Stand-in for the firebase_crashlytics plugin's FlutterError (a Flutter plugin, AAR only): an
// error reported from Dart.
package io.flutter.plugins.firebase.crashlytics

class FlutterError(message: String?) : Exception(message)
