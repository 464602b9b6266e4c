// Stand-in for a library toggle (shrunk).
package toggles

class Toggle(@JvmField val enabled: Boolean)
