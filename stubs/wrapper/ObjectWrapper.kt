// Stand-in for Play services' ObjectWrapper / IObjectWrapper (served only as an AAR): a binder that
// carries a local object, as the maps options pass images and views.
package wrapper

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

class ObjectWrapper(@JvmField val value: Any?) : Binder(), IInterface {
    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper"

        /** The wrapper behind binder, or null when binder is null or carries no wrapper. */
        @JvmStatic
        fun asInterface(binder: IBinder?): ObjectWrapper? = binder?.queryLocalInterface(DESCRIPTOR) as? ObjectWrapper

        @JvmStatic
        fun unwrap(wrapper: ObjectWrapper): Any? = wrapper.value
    }
}
