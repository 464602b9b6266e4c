// Stand-in for the Maps SDK's ITileProviderDelegate (served only as an AAR): the tile provider of a
// tile overlay, either a local object or the proxy of a binder from elsewhere.
package delegate

import android.os.IBinder
import android.os.IInterface

interface TileProviderDelegate : IInterface

/** The binder-backed form; descriptor and kind (the shrunk proxy's case id) are not used. */
class TileProviderDelegateProxy(private val binder: IBinder, descriptor: String, kind: Int) : TileProviderDelegate {
    override fun asBinder(): IBinder = binder
}
