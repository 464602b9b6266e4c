package parcel

/** Constants of the map option creators. */
object MapConstants {
    /** Default transparency of a tile overlay: fully opaque. */
    const val DEFAULT_VALUE = 0.0f
}
