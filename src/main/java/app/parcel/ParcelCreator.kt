/*
 * Rebuilds objects from an android.os.Parcel and allocates typed arrays, with the integer given to
 * ParcelCreator choosing one of twenty-two branches. Eight branches (0, 1, 16 to 20, and every
 * other value) pass the whole parcel to a constructor of the target class. The fourteen branches 2
 * to 15 decode a field-tagged object in place. Each one gets an end position from
 * ParcelReader.readObjectHeader, then reads one Int header per field and dispatches on its low 16
 * bits. It passes that header to a ParcelReader call that reads the value, and calls ensureAtEnd
 * with the same end before building the result. createFromParcel and newArray use the same
 * numbering, so each array's element class matches what is created.
 */
package app.parcel

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.common.internal.zaw
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.FeatureStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StampStyle
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewPanoramaLink
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zai
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineGroup
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.internal.pkce.PKCECode
import safeparcel.ParcelReader
import java.util.ArrayList

/** Creator shared by several parcelable types; [type] selects which one is read or allocated. */
class ParcelCreator(val type: Int):Parcelable.Creator<Any> {
    /**
     * The result is typed Any, so callers must cast it to the class that matches [type]; casting
     * to any other class throws ClassCastException.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when(type){
            // Here the target class's own Parcel constructor reads the data, and the tagged-field
            // loop used by branches 2 to 15 is not involved.
            0->return ShareStoryContent(parcel)
            1->return ShareVideoContent(parcel)
            2->{
                // The returned value is an absolute parcel position: the loop below runs while
                // dataPosition is before it, so each field read must move the position forward or
                // the loop never ends.
                val end = ParcelReader.readObjectHeader(parcel)
                // Fields missing from the parcel keep these defaults; for example, a parcel
                // carrying only field 3 with 90f yields tilt 0f and bearing 90f.
                var tilt = 0f
                var bearing = 0f
                // Fields may arrive in any order because every header is matched on its own; if an
                // id appears twice, the later value overwrites the earlier one.
                while(parcel.dataPosition() < end){
                    // The full header is passed on to the matching ParcelReader call together with
                    // the parcel, not just the extracted id.
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits, so a header of 0x00040003 matches id 3
                    // whatever its upper half holds; ids with no case go to skipField.
                    when(header.toChar()){
                        '\u0003'->bearing = ParcelReader.readFloat(parcel, header)
                        '\u0002'->tilt = ParcelReader.readFloat(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                // Called only after the loop exits, using the same end value read at the top of
                // this branch; every decoding branch follows this order.
                ParcelReader.ensureAtEnd(parcel, end)
                // Field 2 supplies tilt and field 3 supplies bearing, matching the constructor's
                // argument order.
                return StreetViewPanoramaOrientation(tilt, bearing)
            }
            3->{
                val end = ParcelReader.readObjectHeader(parcel)
                // stamp stays null unless field 6 is present, visible stays false without field 5,
                // and the colours and width stay 0.
                var stamp:StampStyle? = null
                var fromColor = 0
                var toColor = 0
                var visible = false
                var width = 0f
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0006'->stamp = ParcelReader.createParcelable(parcel, header, StampStyle.CREATOR)
                        '\u0005'->visible = ParcelReader.readBoolean(parcel, header)
                        '\u0004'->toColor = ParcelReader.readInt(parcel, header)
                        '\u0003'->fromColor = ParcelReader.readInt(parcel, header)
                        '\u0002'->width = ParcelReader.readFloat(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Field 2 (width) becomes the first argument even though its case is matched last,
                // followed by fields 3, 4, 5 and 6.
                return StrokeStyle(width, fromColor, toColor, visible, stamp)
            }
            4->{
                val end = ParcelReader.readObjectHeader(parcel)
                // data stays null when field 4 is absent, and width and height stay 0 when fields
                // 2 and 3 are missing.
                var data:ByteArray? = null
                var width = 0
                var height = 0
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0004'->data = ParcelReader.createByteArray(parcel, header)
                        '\u0003'->height = ParcelReader.readInt(parcel, header)
                        '\u0002'->width = ParcelReader.readInt(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments go in the order data, width, height, which differs from the field ids
                // 4, 2, 3.
                return Tile(data, width, height)
            }
            5->{
                val end = ParcelReader.readObjectHeader(parcel)
                // Each of these five values stays null when its field is absent, and it is passed
                // to VisibleRegion as null.
                var nearLeft:LatLng? = null
                var nearRight:LatLng? = null
                var farLeft:LatLng? = null
                var farRight:LatLng? = null
                var bounds:LatLngBounds? = null
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0006'->bounds = ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR)
                        '\u0005'->farRight = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0004'->farLeft = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003'->nearRight = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0002'->nearLeft = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow the field ids 2 through 6 in order: nearLeft, nearRight,
                // farLeft, farRight, bounds.
                return VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds)
            }
            6->{
                val end = ParcelReader.readObjectHeader(parcel)
                var center:LatLng? = null
                var clickable = false
                var strokeWidth = 0f
                var zIndex = 0f
                var radius = 0.0
                var pattern:ArrayList<PatternItem>? = null
                var strokeColor = 0
                var fillColor = 0
                var visible = false
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // The escapes '\b', '\t' and '\n' are ids 8, 9 and 10, so this branch accepts
                    // ids 2 through 10 in ascending order.
                    when(header.toChar()){
                        '\u0002'->center = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003'->radius = ParcelReader.readDouble(parcel, header)
                        '\u0004'->strokeWidth = ParcelReader.readFloat(parcel, header)
                        '\u0005'->strokeColor = ParcelReader.readInt(parcel, header)
                        '\u0006'->fillColor = ParcelReader.readInt(parcel, header)
                        '\u0007'->zIndex = ParcelReader.readFloat(parcel, header)
                        '\b'->visible = ParcelReader.readBoolean(parcel, header)
                        '\t'->clickable = ParcelReader.readBoolean(parcel, header)
                        '\n'->pattern = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // CircleOptions is made with its no-argument constructor and then all nine decoded
                // values are assigned. Any default the constructor set is replaced, even by 0,
                // false or null when a field was absent; for example, a parcel without field 3
                // leaves radius 0.0.
                val options = CircleOptions()
                options.H = center
                options.L = radius
                options.M = strokeWidth
                options.Q = strokeColor
                options.X = fillColor
                options.Y = zIndex
                options.Z = visible
                options.K0 = clickable
                options.L0 = pattern
                return options
            }
            7->{
                val end = ParcelReader.readObjectHeader(parcel)
                // These are nullable Int and Float locals, so an absent field stays null rather
                // than becoming 0. Ids here start at 1 instead of 2.
                var fillColor:Int? = null
                var strokeColor:Int? = null
                var strokeWidth:Float? = null
                var pointRadius:Float? = null
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0004'->pointRadius = ParcelReader.readFloatObject(parcel, header)
                        '\u0003'->strokeWidth = ParcelReader.readFloatObject(parcel, header)
                        '\u0002'->strokeColor = ParcelReader.readIntegerObject(parcel, header)
                        '\u0001'->fillColor = ParcelReader.readIntegerObject(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow the field ids 1 through 4 in order.
                return FeatureStyle(fillColor, strokeColor, strokeWidth, pointRadius)
            }
            8->{
                val end = ParcelReader.readObjectHeader(parcel)
                // southwest comes from field 2 and northeast from field 3; either one stays null
                // when its field is absent.
                var southwest:LatLng? = null
                var northeast:LatLng? = null
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0002'->southwest = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003'->northeast = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return LatLngBounds(southwest, northeast)
            }
            9->{
                val end = ParcelReader.readObjectHeader(parcel)
                // json stays null when field 2 is missing and is passed to MapStyleOptions
                // unchanged.
                var json:String? = null
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0002'->json = ParcelReader.createString(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return MapStyleOptions(json)
            }
            10->{
                val end = ParcelReader.readObjectHeader(parcel)
                // length is nullable, so a parcel without field 3 gives a null length, while
                // patternType falls back to 0 without field 2.
                var length:Float? = null
                var patternType = 0
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0003'->length = ParcelReader.readFloatObject(parcel, header)
                        '\u0002'->patternType = ParcelReader.readInt(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // patternType (field 2) is passed before length (field 3).
                return PatternItem(patternType, length)
            }
            11->{
                val end = ParcelReader.readObjectHeader(parcel)
                var points:ArrayList<LatLng>? = null
                var startCap:Cap? = null
                var endCap:Cap? = null
                var pattern:ArrayList<PatternItem>? = null
                var spans:ArrayList<StyleSpan>? = null
                var color = 0
                var visible = false
                var geodesic = false
                var clickable = false
                var jointType = 0
                var width = 0f
                var zIndex = 0f
                // Of the fourteen branches this one reads the most fields: twelve, with ids 2
                // through 13.
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0002'->points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR)
                        '\u0003'->width = ParcelReader.readFloat(parcel, header)
                        '\u0004'->color = ParcelReader.readInt(parcel, header)
                        '\u0005'->zIndex = ParcelReader.readFloat(parcel, header)
                        '\u0006'->visible = ParcelReader.readBoolean(parcel, header)
                        '\u0007'->geodesic = ParcelReader.readBoolean(parcel, header)
                        '\b'->clickable = ParcelReader.readBoolean(parcel, header)
                        '\t'->startCap = ParcelReader.createParcelable(parcel, header, Cap.CREATOR)
                        '\n'->endCap = ParcelReader.createParcelable(parcel, header, Cap.CREATOR)
                        '\u000b'->jointType = ParcelReader.readInt(parcel, header)
                        '\u000c'->pattern = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR)
                        '\r'->spans = ParcelReader.createTypedList(parcel, header, StyleSpan.CREATOR)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The twelve arguments follow field ids 2 through 13 in order, so adding a field
                // means updating both the matching case and this position in the call.
                return PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans)
            }
            12->{
                val end = ParcelReader.readObjectHeader(parcel)
                // zoom, tilt and bearing come from fields 2, 3 and 4 and stay 0f when missing.
                var zoom = 0f
                var tilt = 0f
                var bearing = 0f
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0004'->bearing = ParcelReader.readFloat(parcel, header)
                        '\u0003'->tilt = ParcelReader.readFloat(parcel, header)
                        '\u0002'->zoom = ParcelReader.readFloat(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                return StreetViewPanoramaCamera(zoom, tilt, bearing)
            }
            13->{
                val end = ParcelReader.readObjectHeader(parcel)
                // links is a typed array from field 2, position a LatLng from field 3 and panoId a
                // string from field 4; each stays null when absent.
                var links:Array<StreetViewPanoramaLink>? = null
                var position:LatLng? = null
                var panoId:String? = null
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0004'->panoId = ParcelReader.createString(parcel, header)
                        '\u0003'->position = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR)
                        '\u0002'->links = ParcelReader.createTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes links, position and panoId in field-id order 2, 3, 4.
                return StreetViewPanoramaLocation(links, position, panoId)
            }
            14->{
                val end = ParcelReader.readObjectHeader(parcel)
                var intent:Intent? = null
                // Ids in this branch start at 1: versionCode is field 1, resultCode field 2 and
                // intent field 3.
                var versionCode = 0
                var resultCode = 0
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0003'->intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR)
                        '\u0002'->resultCode = ParcelReader.readInt(parcel, header)
                        '\u0001'->versionCode = ParcelReader.readInt(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Arguments are passed in field-id order 1, 2, 3.
                return zaa(versionCode, resultCode, intent)
            }
            15->{
                val end = ParcelReader.readObjectHeader(parcel)
                // The nested value in field 2 is rebuilt through zaw.CREATOR rather than read as a
                // primitive; it stays null when absent.
                var request:zaw? = null
                var versionCode = 0
                while(parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0002'->request = ParcelReader.createParcelable(parcel, header, zaw.CREATOR)
                        '\u0001'->versionCode = ParcelReader.readInt(parcel, header)
                        else->ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // versionCode (field 1) is passed before request (field 2), and versionCode stays
                // 0 when missing.
                return zai(versionCode, request)
            }
            // Types 16 to 20 use the constructor of the named class that takes a Parcel, and any
            // other value, including negatives or numbers above 20, falls through to PKCECode.
            16->return LineAccessToken(parcel)
            17->return LineCredential(parcel)
            18->return LineGroup(parcel)
            19->return LineProfile(parcel)
            20->return LineAuthenticationParams(parcel)
            else->return PKCECode(parcel)
        }
    }

    /**
     * The unchecked casts below are needed because arrayOfNulls gives a typed array while the
     * Parcelable.Creator<Any> signature returns Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size:Int): Array<Any?> {
        // Each branch creates an array whose runtime element class is the one createFromParcel
        // returns for the same number, so storing another class in it throws ArrayStoreException.
        // A size of 0 gives an empty array, and a negative size throws NegativeArraySizeException.
        return when(type){
            // The cast is checked only against Object[], which every reference array passes, so
            // none of these casts fail at runtime.
            0->arrayOfNulls<ShareStoryContent>(size) as Array<Any?>
            1->arrayOfNulls<ShareVideoContent>(size) as Array<Any?>
            2->arrayOfNulls<StreetViewPanoramaOrientation>(size) as Array<Any?>
            3->arrayOfNulls<StrokeStyle>(size) as Array<Any?>
            4->arrayOfNulls<Tile>(size) as Array<Any?>
            5->arrayOfNulls<VisibleRegion>(size) as Array<Any?>
            6->arrayOfNulls<CircleOptions>(size) as Array<Any?>
            7->arrayOfNulls<FeatureStyle>(size) as Array<Any?>
            8->arrayOfNulls<LatLngBounds>(size) as Array<Any?>
            9->arrayOfNulls<MapStyleOptions>(size) as Array<Any?>
            10->arrayOfNulls<PatternItem>(size) as Array<Any?>
            11->arrayOfNulls<PolylineOptions>(size) as Array<Any?>
            12->arrayOfNulls<StreetViewPanoramaCamera>(size) as Array<Any?>
            13->arrayOfNulls<StreetViewPanoramaLocation>(size) as Array<Any?>
            14->arrayOfNulls<zaa>(size) as Array<Any?>
            15->arrayOfNulls<zai>(size) as Array<Any?>
            16->arrayOfNulls<LineAccessToken>(size) as Array<Any?>
            17->arrayOfNulls<LineCredential>(size) as Array<Any?>
            18->arrayOfNulls<LineGroup>(size) as Array<Any?>
            19->arrayOfNulls<LineProfile>(size) as Array<Any?>
            20->arrayOfNulls<LineAuthenticationParams>(size) as Array<Any?>
            else->arrayOfNulls<PKCECode>(size) as Array<Any?>
        }
    }
}
