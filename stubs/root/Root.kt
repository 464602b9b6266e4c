// Stand-in for FirebaseCrashlytics' instance (AAR only): the app's one crash engine.
package root

import engine.Engine

class Root private constructor(@JvmField val core: Engine) {
    companion object {
        private val root by lazy { Root(Engine()) }

        @JvmStatic
        fun get(): Root = root
    }
}
