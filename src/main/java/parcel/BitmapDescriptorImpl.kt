package parcel

import i3.b_2
import wrapper.ObjectWrapper

/** Image descriptor of the map options, holding the wrapped image object; null wraps nothing. */
class BitmapDescriptorImpl(@JvmField val wrapper: ObjectWrapper?) : b_2()
