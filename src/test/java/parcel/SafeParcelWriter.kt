package parcel

import android.os.Parcel

/** Test helper: writes SafeParcel objects, fields with long headers and patched sizes. */
class SafeParcelWriter(val parcel: Parcel = Parcel.obtain()) {
    /** A field with id whose body block writes. */
    fun field(id: Int, block: Parcel.() -> Unit): SafeParcelWriter {
        parcel.writeInt(-0x10000 or id)
        val sizeAt = parcel.dataPosition()
        parcel.writeInt(0)
        parcel.block()
        val end = parcel.dataPosition()
        parcel.setDataPosition(sizeAt)
        parcel.writeInt(end - sizeAt - 4)
        parcel.setDataPosition(end)
        return this
    }

    fun obj(block: SafeParcelWriter.() -> Unit) = field(20293) { block() }
    fun obj(id: Int, block: SafeParcelWriter.() -> Unit) = field(id) { obj(block) }
    fun int(id: Int, v: Int) = field(id) { writeInt(v) }
    fun bool(id: Int, v: Boolean) = int(id, if (v) 1 else 0)
    fun float(id: Int, v: Float) = field(id) { writeFloat(v) }
    fun double(id: Int, v: Double) = field(id) { writeDouble(v) }
    fun string(id: Int, v: String) = field(id) { writeString(v) }

    /** A typed list (or array) of SafeParcel objects. */
    fun list(id: Int, vararg items: SafeParcelWriter.() -> Unit) = field(id) {
        writeInt(items.size)
        items.forEach { writeInt(1); obj(it) }
    }

    fun done(): Parcel = parcel.apply { setDataPosition(0) }
}

/** A parcel holding one SafeParcel object whose fields block writes. */
fun safeParcel(block: SafeParcelWriter.() -> Unit): Parcel = SafeParcelWriter().obj(block).done()

/** A parcel holding what block writes directly. */
fun rawParcel(block: Parcel.() -> Unit): Parcel = Parcel.obtain().apply { block(); setDataPosition(0) }
