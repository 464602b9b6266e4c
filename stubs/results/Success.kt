// Stand-in for a successful Kotlin Result as Pigeon-generated callbacks receive it.
package results

class Success(@JvmField val value: Marker)
