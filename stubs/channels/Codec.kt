// Stand-in for a Pigeon message codec (Flutter is not on the reachable registry): the stand-in
// messenger carries objects within the process, so values pass as they are.
package channels

class Codec {
    fun encode(message: Any?): Any? = message

    fun decode(message: Any?): Any? = message
}
