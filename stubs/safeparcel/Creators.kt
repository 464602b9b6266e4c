// Stand-in for the plain Parcelable.Creator of library types whose creator is not in the project:
// read builds the object from the parcel; newArray gives an array of the type itself.
package safeparcel

import android.os.Parcel
import android.os.Parcelable

inline fun <reified T> creatorOf(crossinline read: (Parcel) -> T): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = read(parcel)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}
