// Stand-in for Crashlytics' event metadata (AAR only): session, time in seconds, attributes.
package events

class Event(
    @JvmField val sessionId: String,
    @JvmField val timestampSeconds: Long,
    @JvmField val attributes: Map<*, *>
)
