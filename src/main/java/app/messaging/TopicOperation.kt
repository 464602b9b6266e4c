package app.messaging

/** A topic operation: [operation] is "S" to subscribe to [topic] or "U" to unsubscribe. */
class TopicOperation(@JvmField val operation: String, @JvmField val topic: String?)
