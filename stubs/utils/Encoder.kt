// Stand-in for Pigeon's argument packing (a Flutter plugin, AAR only): the arguments as a list.
package utils

object Encoder {
    fun packArgs(vararg args: Any?): List<Any?> = args.toList()
}
