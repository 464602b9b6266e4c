// Stand-in for a library's entry processor (shrunk), handed in by the library.
package processing

import toggles.EntryTarget

interface EntryProcessor {
    fun process(target: EntryTarget, entry: Map.Entry<*, *>)
}
