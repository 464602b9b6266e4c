// Stand-in for a library flag holder (shrunk).
package flags

class FlagHolder(@JvmField val enabled: Boolean)
