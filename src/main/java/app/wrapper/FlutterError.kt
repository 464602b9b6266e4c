package app.wrapper

/**
 * An error reported back over a Flutter channel: [code] names it, [details] carries any extra
 * information.
 */
class FlutterError(
    @JvmField val code: String,
    message: String?,
    @JvmField val details: Any?
) : Throwable(message)
