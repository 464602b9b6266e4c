/*
 * Rebuilds one of thirty object types from an android.os.Parcel: Maps, sign-in, messaging,
 * Facebook, telemetry, module-install and location types. Kinds 0 to 28 each have a branch, and
 * every other value falls through to the last one. Most branches walk a length-delimited object.
 * They take an end position from ParcelReader.validateObjectHeader, then loop reading an int
 * header whose low 16 bits pick the field. The header goes to a ParcelReader call that decodes or
 * skips that field, and ParcelReader.ensureAtEnd runs before the target constructor. A few kinds
 * instead read a bare binder or a fixed run of primitives, or hand the parcel to the target type's
 * own constructor. newArray switches on the same kind numbers, so the two methods must change
 * together, and no state is kept between calls beyond the fixed kind.
 */
package parcel

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.database.CursorWindow
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import safeparcel.ParcelReader

import com.facebook.AccessToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.FacebookRequestError
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.zaaa
import com.google.android.gms.common.internal.zab
import com.google.android.gms.common.internal.zaw
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zal
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.zzr
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzeg
import com.google.android.gms.internal.location.zzei
import com.google.android.gms.internal.location.zzem
import com.google.android.gms.internal.location.zzh
import com.google.android.gms.internal.location.zzl
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.messaging.RemoteMessage

import java.util.ArrayList
import java.util.HashMap

/**
 * Each instance serves the one kind given at construction. The same number must pick matching
 * types in createFromParcel and newArray, or arrays built by newArray will not fit what
 * createFromParcel returns. The annotation silences the cast and deprecation warnings raised by
 * the branches below.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "UNCHECKED_CAST")
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?>
{
    /**
     * Reads one object starting at the parcel's current position. Nothing is rewound first, so the
     * caller must already have the parcel positioned at the object's start. The return type is
     * Any? because the concrete type depends on kind, and callers cast the result themselves.
     */
    override fun createFromParcel(parcel: Parcel): Any?
    {
        // Any kind outside 0 to 28, negative values included, lands in the final else branch and
        // yields zzl; an unknown kind is never reported as an error.
        return when (kind)
        {
            // Kind 0 builds PolygonOptions from fields 2 to 12. A field that never appears keeps
            // the default declared here, such as 0 for the colors and false for the flags. A field
            // number that appears twice keeps its last value, because each branch simply reassigns
            // its variable.
            0 ->
            {
                // x is the end of this object in the parcel. The loop below stops once
                // dataPosition reaches it, so bytes belonging to whatever follows this object are
                // never read as fields.
                val x = ParcelReader.validateObjectHeader(parcel)
                var points: ArrayList<LatLng?>? = null
                // Unlike points and strokePattern, holes starts as an empty list rather than null,
                // and field 3 fills it in place. The constructor therefore receives an empty list
                // when field 3 is absent or has size 0.
                var holes: ArrayList<List<LatLng>?> = ArrayList()
                var strokeWidth = 0f
                var strokeColor = 0
                var fillColor = 0
                var zIndex = 0f
                var visible = false
                var geodesic = false
                var clickable = false
                var strokeJointType = 0
                var strokePattern: ArrayList<PatternItem?>? = null

                // Fields may arrive in any order, since each pass dispatches only on the number in
                // its own header.
                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    // Only the low 16 bits name the field, but every reader call is given the
                    // whole header. Unknown numbers fall to skipUnknownField, so a parcel carrying
                    // extra field numbers still decodes the known ones.
                    when (header and 0xFFFF)
                    {
                        2 -> points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR)
                        3 ->
                        {
                            val loader = ParcelCreator::class.java.classLoader
                            // Field 3 is read with Parcel.readList rather than a ParcelReader
                            // call, so its size is fetched here and its end computed by hand. For
                            // example, size 40 at position 100 puts the position at 140
                            // afterwards, whatever readList consumed.
                            val size = ParcelReader.readSize(parcel, header)
                            var startPos = parcel.dataPosition()
                            // A zero size reads nothing and leaves holes empty. Calling readList
                            // anyway would start reading from the next field's header bytes.
                            if (size != 0)
                            {
                                // Read the nested list, then jump to the end of the field
                                parcel.readList(holes, loader)
                                // Forcing the position keeps the loop aligned on the next header
                                // even if readList used a different number of bytes than the
                                // declared size.
                                parcel.setDataPosition(startPos + size)
                            }
                        }
                        4 -> strokeWidth = ParcelReader.readFloat(parcel, header)
                        5 -> strokeColor = ParcelReader.readInt(parcel, header)
                        6 -> fillColor = ParcelReader.readInt(parcel, header)
                        7 -> zIndex = ParcelReader.readFloat(parcel, header)
                        8 -> visible = ParcelReader.readBoolean(parcel, header)
                        9 -> geodesic = ParcelReader.readBoolean(parcel, header)
                        10 -> clickable = ParcelReader.readBoolean(parcel, header)
                        11 -> strokeJointType = ParcelReader.readInt(parcel, header)
                        12 -> strokePattern = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                // Runs only after the loop has left the position at or beyond x, and before any
                // object is constructed.
                ParcelReader.ensureAtEnd(parcel, x)

                PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern)
            }

            // Kind 1 builds GoogleSignInOptions from fields 1 to 10. The extensions arrive as a
            // list in field 9 and are turned into a map after the loop.
            1 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var scopes: ArrayList<Scope?>? = null
                var account: Account? = null
                var forceCodeForRefreshToken = false
                var serverAuthRequested = false
                var idTokenRequested = false
                var serverClientId: String? = null
                var hostedDomain: String? = null
                var extensionsList: ArrayList<GoogleSignInOptionsExtensionParcelable?>? = null
                var accountName: String? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()

                    when (header and 0xFFFF)
                    {
                        1 -> versionCode = ParcelReader.readInt(parcel, header)
                        2 -> scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                        3 -> account = ParcelReader.createParcelable(parcel, header, Account.CREATOR)
                        4 -> forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, header)
                        5 -> serverAuthRequested = ParcelReader.readBoolean(parcel, header)
                        6 -> idTokenRequested = ParcelReader.readBoolean(parcel, header)
                        7 -> serverClientId = ParcelReader.createString(parcel, header)
                        8 -> hostedDomain = ParcelReader.createString(parcel, header)
                        9 -> extensionsList = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR)
                        10 -> accountName = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                // The constructor takes the extensions as a map, so the list from field 9 is
                // re-keyed by each element's L value. When two elements share the same L,
                // HashMap.put keeps the later one, so the map can hold fewer entries than the
                // list. When field 9 is absent, the map is passed empty rather than null.
                val extensions = HashMap<Int, GoogleSignInOptionsExtensionParcelable>()

                if (extensionsList != null)
                {
                    for (extension in extensionsList)
                    {
                        // Kotlin's as does not accept null for a non-null target type, so a null
                        // element in the list makes this cast throw.
                        val parcelable = extension as GoogleSignInOptionsExtensionParcelable
                        extensions.put(parcelable.L, parcelable)
                    }
                }

                GoogleSignInOptions(versionCode, scopes, account, forceCodeForRefreshToken, serverAuthRequested, idTokenRequested, serverClientId, hostedDomain, extensions, accountName)
            }

            // Kind 2 builds CloudMessage from the Intent in field 1. When field 1 is missing, the
            // constructor receives null.
            2 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var intent: Intent? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                CloudMessage(intent)
            }

            // Kind 3 has no object header: the parcel holds a bare strong binder at the current
            // position, which is passed to zzd as read.
            3 -> zzd(parcel.readStrongBinder())

            // Kind 4 builds RemoteMessage from the Bundle in field 2. Field 1 and every other
            // number are skipped.
            4 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        2 -> bundle = ParcelReader.createBundle(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                RemoteMessage(bundle)
            }

            // Kind 5 builds Feature. The nested ifs test the field number one value at a time,
            // which behaves like a when. Field 1 is the string, 2 an int, 3 a long and 4 a
            // boolean, and any other number is skipped.
            5 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var visible = false
                var name: String? = null
                var version = 0
                // When field 3 is absent, the constructor receives -1 here instead of 0.
                var versionCode = -1L

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val v = header and 0xFFFF
                    if (v != 1)
                    {
                        if (v != 2)
                        {
                            if (v != 3)
                            {
                                if (v != 4)
                                {
                                    ParcelReader.skipUnknownField(parcel, header)
                                } else
                                {
                                    visible = ParcelReader.readBoolean(parcel, header)
                                }
                            } else
                            {
                                versionCode = ParcelReader.readLong(parcel, header)
                            }
                        } else
                        {
                            version = ParcelReader.readInt(parcel, header)
                        }
                    } else
                    {
                        name = ParcelReader.createString(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                // Arguments follow the field numbers 1, 2, 3, 4, so this constructor needs no
                // reordering.
                Feature(name, version, versionCode, visible)
            }

            // Kind 6 builds zzr with a different layout from kind 5. Field 1 is the boolean, 2 the
            // string, 3 and 4 ints, and 5 a long that stays -1 when absent.
            6 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var visible = false
                var name: String? = null
                var version = 0
                var versionCode = 0
                var targetSdkVersion = -1L
                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val v = header and 0xFFFF
                    if (v != 1)
                    {
                        if (v != 2)
                        {
                            if (v != 3)
                            {
                                if (v != 4)
                                {
                                    if (v != 5)
                                    {
                                        ParcelReader.skipUnknownField(parcel, header)
                                    } else
                                    {
                                        targetSdkVersion = ParcelReader.readLong(parcel, header)
                                    }
                                } else
                                {
                                    version = ParcelReader.readInt(parcel, header)
                                }
                            } else
                            {
                                versionCode = ParcelReader.readInt(parcel, header)
                            }
                        } else
                        {
                            name = ParcelReader.createString(parcel, header)
                        }
                    } else
                    {
                        visible = ParcelReader.readBoolean(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                // The constructor order differs from the field order: field 3 goes first, then 4,
                // then 5, then 2, with field 1 last.
                zzr(versionCode, version, targetSdkVersion, name, visible)
            }

            // Kinds 7, 8 and 10 hand the parcel to a constructor of the target type that takes a
            // Parcel. No header, end position or end check is handled in this class for them.
            7 -> AccessToken(parcel)

            8 -> AuthenticationTokenClaims(parcel)

            9 ->
            {
                // Kind 9 has no header or field numbers: three ints and then four strings are read
                // in a fixed sequence. The writer must have written them in exactly this order,
                // and swapping any two reads would silently shift every later value.
                val requestStatusCode = parcel.readInt()
                val errorCode = parcel.readInt()
                val subErrorCode = parcel.readInt()
                val errorType = parcel.readString()
                val errorMessage = parcel.readString()
                val errorUserTitle = parcel.readString()
                val errorUserMessage = parcel.readString()
                // The last three constructor arguments are fixed as null, null and false, so
                // nothing from the parcel reaches them.
                FacebookRequestError(requestStatusCode, errorCode, subErrorCode, errorType, errorMessage, errorUserTitle, errorUserMessage, null, null, false)
            }

            10 -> Profile(parcel)

            // Kind 11 builds DataHolder from a string array in field 1, a CursorWindow array in
            // field 2, an int in field 3, a Bundle in field 4 and an int in field 1000. It then
            // fills M and Z on the result before returning it.
            11 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var columns: Array<String?>? = null
                var status = 0
                var versionCode = 0
                var bundle: Bundle? = null
                var cursorWindowArr: Array<out CursorWindow?>? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> columns = ParcelReader.createStringArray(parcel, header)
                        2 -> cursorWindowArr = ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR)
                        3 -> status = ParcelReader.readInt(parcel, header)
                        4 -> bundle = ParcelReader.createBundle(parcel, header)
                        // Field number 1000 sits far above the others but still fits in the low 16
                        // bits the when compares against.
                        1000 -> versionCode = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                // The loops below read dataHolder.L and dataHolder.Q, so both must be non-null
                // after this constructor; otherwise the .indices and .size calls throw.
                val dataHolder = DataHolder(versionCode, columns, cursorWindowArr, status, bundle)

                // Map each column name to its index
                dataHolder.M = Bundle()

                // Each string in L is stored in M under that string, with its array index as the
                // value. For L = [a, b], M ends up with a mapped to 0 and b mapped to 1. A
                // repeated string keeps its highest index, because putInt overwrites the earlier
                // entry.
                for (column in dataHolder.L.indices)
                {
                    dataHolder.M.putInt(dataHolder.L[column], column)
                }

                // Record the starting row offset of each cursor window
                dataHolder.Z = IntArray(dataHolder.Q.size)

                // offset counts the rows covered so far, and Z receives the running total before
                // each window's rows are added. For windows starting at 0 with 10 rows and at 10
                // with 5 rows, Z becomes [0, 10] and offset ends at 15.
                var offset = 0
                for (window in dataHolder.Q.indices)
                {
                    dataHolder.Z[window] = offset
                    // shift compares the running total with the window's own startPosition. If the
                    // second window above started at 8 instead, shift is 2 and only 3 of its 5
                    // rows are added, giving 13. If it started at 12, shift is -2 and 7 is added,
                    // giving 17.
                    val shift = offset - dataHolder.Q[window].startPosition
                    offset += dataHolder.Q[window].numRows - shift
                }

                dataHolder
            }

            // Kind 12 builds zaaa from ints in fields 1 to 3 and a Scope array in field 4, with
            // the same nested-if dispatch as kind 5.
            12 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var buttonSize = 0
                var colorScheme = 0
                var scopes: Array<Scope?>? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                if (z != 4)
                                {
                                    ParcelReader.skipUnknownField(parcel, header)
                                } else
                                {
                                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR)
                                }
                            } else
                            {
                                colorScheme = ParcelReader.readInt(parcel, header)
                            }
                        } else
                        {
                            buttonSize = ParcelReader.readInt(parcel, header)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zaaa(versionCode, buttonSize, colorScheme, scopes)
            }

            // Kind 13 builds zab. Field 1 and field 4 are ints, 2 a string, 3 a long and 5 a
            // boolean. The constructor takes them in the order 1, 4, 3, 2, 5, so arguments must
            // not be matched to fields by position.
            13 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var requestPriority = 0
                var failoverToDirectUploadEnabled = false
                var timeMillis = 0L
                var logSource: String? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                if (z != 4)
                                {
                                    if (z != 5)
                                    {
                                        ParcelReader.skipUnknownField(parcel, header)
                                    } else
                                    {
                                        failoverToDirectUploadEnabled = ParcelReader.readBoolean(parcel, header)
                                    }
                                } else
                                {
                                    requestPriority = ParcelReader.readInt(parcel, header)
                                }
                            } else
                            {
                                timeMillis = ParcelReader.readLong(parcel, header)
                            }
                        } else
                        {
                            logSource = ParcelReader.createString(parcel, header)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zab(versionCode, requestPriority, timeMillis, logSource, failoverToDirectUploadEnabled)
            }

            // Kind 14 builds zaw from an int, an Account, another int and a GoogleSignInAccount in
            // fields 1 to 4. Each nested parcelable is decoded by its own CREATOR within this
            // object's bounds.
            14 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var rootAccount: Account? = null
                var optionalIconTint = 0
                var signInAccount: GoogleSignInAccount? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> versionCode = ParcelReader.readInt(parcel, header)
                        2 -> rootAccount = ParcelReader.createParcelable(parcel, header, Account.CREATOR)
                        3 -> optionalIconTint = ParcelReader.readInt(parcel, header)
                        4 -> signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zaw(versionCode, rootAccount, optionalIconTint, signInAccount)
            }

            // Kind 15 builds RootTelemetryConfiguration from an int in field 1, booleans in fields
            // 2 and 3, and ints in fields 4 and 5. They are passed to the constructor in field
            // order.
            15 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var maxExecutionTimeMs = false
                var maxExecutionTimeIdleMs = false
                var slowExecutionSamplingRatio = 0
                var methodInvocationSamplingRatio = 0

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                if (z != 4)
                                {
                                    if (z != 5)
                                    {
                                        ParcelReader.skipUnknownField(parcel, header)
                                    } else
                                    {
                                        methodInvocationSamplingRatio = ParcelReader.readInt(parcel, header)
                                    }
                                } else
                                {
                                    slowExecutionSamplingRatio = ParcelReader.readInt(parcel, header)
                                }
                            } else
                            {
                                maxExecutionTimeIdleMs = ParcelReader.readBoolean(parcel, header)
                            }
                        } else
                        {
                            maxExecutionTimeMs = ParcelReader.readBoolean(parcel, header)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                RootTelemetryConfiguration(versionCode, maxExecutionTimeMs, maxExecutionTimeIdleMs, slowExecutionSamplingRatio, methodInvocationSamplingRatio)
            }

            // Kind 16 passes the parcel straight to a BinderWrapper constructor that takes it.
            16 -> BinderWrapper(parcel)

            // Kind 17 builds ConnectionTelemetryConfiguration. Its field 1 is itself a
            // RootTelemetryConfiguration, decoded through that type's CREATOR.
            17 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var rootTelemetryConfiguration: RootTelemetryConfiguration? = null
                var isCollectionHostedInGlobalHiveWithoutGmsCore = false
                var doSplitTransport = false
                var clientIdsToSampleOrNull: IntArray? = null
                var versionToSample = 0
                var clientIdsToSampleWithoutGmsCoreOrNull: IntArray? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> rootTelemetryConfiguration = ParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR)
                        2 -> isCollectionHostedInGlobalHiveWithoutGmsCore = ParcelReader.readBoolean(parcel, header)
                        3 -> doSplitTransport = ParcelReader.readBoolean(parcel, header)
                        // Fields 4 and 6 are int arrays that stay null, not empty, when absent.
                        4 -> clientIdsToSampleOrNull = ParcelReader.createIntArray(parcel, header)
                        5 -> versionToSample = ParcelReader.readInt(parcel, header)
                        6 -> clientIdsToSampleWithoutGmsCoreOrNull = ParcelReader.createIntArray(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                ConnectionTelemetryConfiguration(rootTelemetryConfiguration, isCollectionHostedInGlobalHiveWithoutGmsCore, doSplitTransport, clientIdsToSampleOrNull, versionToSample, clientIdsToSampleWithoutGmsCoreOrNull)
            }

            // Kind 18 builds ModuleAvailabilityResponse. Field 1 is the boolean and field 2 the
            // int, the reverse of the constructor's argument order.
            18 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var isAvailable = false
                var versionCode = 0

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            ParcelReader.skipUnknownField(parcel, header)
                        } else
                        {
                            versionCode = ParcelReader.readInt(parcel, header)
                        }
                    } else
                    {
                        isAvailable = ParcelReader.readBoolean(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                ModuleAvailabilityResponse(versionCode, isAvailable)
            }

            // Kind 19 builds ModuleInstallResponse with field 1 as the int and field 2 as the
            // boolean, the opposite layout to kind 18.
            19 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var prefetchedFeature = false

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            ParcelReader.skipUnknownField(parcel, header)
                        } else
                        {
                            prefetchedFeature = ParcelReader.readBoolean(parcel, header)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                ModuleInstallResponse(versionCode, prefetchedFeature)
            }

            // Kind 20 builds ApiFeatureRequest from a list of Feature in field 1, a boolean in
            // field 2 and strings in fields 3 and 4. The constructor takes field 1 first, then 2,
            // 3 and 4.
            20 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var callerPackage: String? = null
                var forceCallingPackageCheck = false
                var transferMethod: String? = null
                var notifyOnAlreadyInstalledFeatures: ArrayList<Feature?>? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                if (z != 4)
                                {
                                    ParcelReader.skipUnknownField(parcel, header)
                                } else
                                {
                                    transferMethod = ParcelReader.createString(parcel, header)
                                }
                            } else
                            {
                                callerPackage = ParcelReader.createString(parcel, header)
                            }
                        } else
                        {
                            forceCallingPackageCheck = ParcelReader.readBoolean(parcel, header)
                        }
                    } else
                    {
                        notifyOnAlreadyInstalledFeatures = ParcelReader.createTypedList(parcel, header, Feature.CREATOR)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                ApiFeatureRequest(notifyOnAlreadyInstalledFeatures, forceCallingPackageCheck, callerPackage, transferMethod)
            }

            // Kind 21 builds zaa from an int in field 1 and a nested StringToIntConverter in field
            // 2, which stays null if absent.
            21 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var stringToIntConverter: StringToIntConverter? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            ParcelReader.skipUnknownField(parcel, header)
                        } else
                        {
                            stringToIntConverter = ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zaa(versionCode, stringToIntConverter)
            }

            // Kind 22 builds zac from an int in field 1, a string in field 2 and an int in field
            // 3, passed in that order.
            22 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var name: String? = null
                var typeIn = 0

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                ParcelReader.skipUnknownField(parcel, header)
                            } else
                            {
                                typeIn = ParcelReader.readInt(parcel, header)
                            }
                        } else
                        {
                            name = ParcelReader.createString(parcel, header)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zac(versionCode, name, typeIn)
            }

            // Kind 23 builds zan from an int in field 1, a list of zal in field 2 and a string in
            // field 3. The constructor takes field 3 before field 2.
            23 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var mapSerializedStringValue: String? = null
                var stringTypeMapEntries: ArrayList<zal?>? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                ParcelReader.skipUnknownField(parcel, header)
                            } else
                            {
                                mapSerializedStringValue = ParcelReader.createString(parcel, header)
                            }
                        } else
                        {
                            stringTypeMapEntries = ParcelReader.createTypedList(parcel, header, zal.CREATOR)
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zan(versionCode, mapSerializedStringValue, stringTypeMapEntries)
            }

            // Kind 24 builds SafeParcelResponse. It keeps field 2 as raw bytes in a Parcel of its
            // own instead of decoding it, and reads field 3 as a nested zan.
            24 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var parcelOfData: Parcel? = null
                var descriptor: zan? = null
                var versionCode = 0

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                ParcelReader.skipUnknownField(parcel, header)
                            } else
                            {
                                descriptor = ParcelReader.createParcelable(parcel, header, zan.CREATOR)
                            }
                        } else
                        {
                            // Field 2 is handled by hand, so its byte length comes from readSize,
                            // and the copy covers exactly that range of the source.
                            val size = ParcelReader.readSize(parcel, header)
                            val position = parcel.dataPosition()

                            // A zero-length field yields null rather than an empty Parcel. The
                            // position needs no change, since no bytes belong to the field.
                            if (size == 0)
                            {
                                parcelOfData = null
                            } else
                            {
                                // Copy the raw field bytes into a separate parcel
                                val copy = Parcel.obtain()

                                // Parcel.obtain hands back a Parcel the caller holds. Here it goes
                                // to SafeParcelResponse, and nothing in this branch recycles it.
                                copy.appendFrom(parcel, position, size)
                                parcelOfData = copy

                                // The source position is set past the field explicitly, so the
                                // next header is read after the copied bytes. For size 24 at
                                // position 200, the loop resumes at 224.
                                parcel.setDataPosition(position + size)
                            }
                        }
                    } else
                    {
                        versionCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                SafeParcelResponse(versionCode, parcelOfData, descriptor)
            }

            // Kind 25 builds zzee from fields 1 to 4 and 6; field 5 has no branch and is skipped
            // like any unknown number. Fields 2 and 3 are binders read through
            // ParcelReader.readBinder, and field 4 is a PendingIntent.
            25 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var connectionInfo: PendingIntent? = null
                var statusCode = 0
                var eventIntent: IBinder? = null
                var resultsTunnel: IBinder? = null
                var mediaNotificationManager: String? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        if (z != 2)
                        {
                            if (z != 3)
                            {
                                if (z != 4)
                                {
                                    if (z != 6)
                                    {
                                        ParcelReader.skipUnknownField(parcel, header)
                                    } else
                                    {
                                        mediaNotificationManager = ParcelReader.createString(parcel, header)
                                    }
                                } else
                                {
                                    connectionInfo = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                                }
                            } else
                            {
                                resultsTunnel = ParcelReader.readBinder(parcel, header)
                            }
                        } else
                        {
                            eventIntent = ParcelReader.readBinder(parcel, header)
                        }
                    } else
                    {
                        statusCode = ParcelReader.readInt(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                // Arguments follow field-number order: 1, 2, 3, 4, then 6.
                zzee(statusCode, eventIntent, resultsTunnel, connectionInfo, mediaNotificationManager)
            }

            // Kind 26 builds zzei from fields 1 to 6 and 8, and field 7 is skipped. The
            // constructor order is 1, 2, 3, 5, 4, 6, 8, so fields 4 and 5 swap places.
            26 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var connection: PendingIntent? = null
                var connectionInfo: zzeg? = null
                // versionCode starts at 1, not 0, so a parcel without field 1 yields version 1.
                var versionCode = 1
                var intentToInstall: IBinder? = null
                var pendingInstallInfo: IBinder? = null
                var postActionHandler: IBinder? = null
                var progressBar: String? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> versionCode = ParcelReader.readInt(parcel, header)
                        2 -> connectionInfo = ParcelReader.createParcelable(parcel, header, zzeg.CREATOR)
                        3 -> pendingInstallInfo = ParcelReader.readBinder(parcel, header)
                        4 -> connection = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        5 -> intentToInstall = ParcelReader.readBinder(parcel, header)
                        6 -> postActionHandler = ParcelReader.readBinder(parcel, header)
                        8 -> progressBar = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zzei(versionCode, connectionInfo, pendingInstallInfo, intentToInstall, connection, postActionHandler, progressBar)
            }

            // Kind 27 builds zzem from a list in field 1, a PendingIntent in field 2 and a string
            // in field 3.
            27 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var integrityInfo = ""
                var gaugeVersion: ArrayList<Parcelable?>? = null
                var traceMetric: PendingIntent? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        // Unlike the typed-list fields elsewhere in this method, no creator is
                        // passed to this list read.
                        1 -> gaugeVersion = ParcelReader.createList(parcel, header)
                        2 -> traceMetric = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        3 -> integrityInfo = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zzem(gaugeVersion, traceMetric, integrityInfo)
            }

            // Kind 28 builds zzh. Fields 1 and 2 start from zzh.X and zzh.Q and are replaced only
            // when present, while field 3 stays null when absent.
            28 ->
            {
                val x = ParcelReader.validateObjectHeader(parcel)
                var deviceOrientationRequest: DeviceOrientationRequest = zzh.X
                var clients: List<ClientIdentity> = zzh.Q
                var orientationOverride: String? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    when (header and 0xFFFF)
                    {
                        1 -> deviceOrientationRequest = ParcelReader.createParcelable(parcel, header, DeviceOrientationRequest.CREATOR)
                        2 -> clients = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR)
                        3 -> orientationOverride = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zzh(deviceOrientationRequest, clients, orientationOverride)
            }

            else ->
            {
                // The fallback builds zzl from a single Status in field 1. Every kind not matched
                // above decodes this way, whatever its number.
                val x = ParcelReader.validateObjectHeader(parcel)
                var status: Status? = null

                while (parcel.dataPosition() < x)
                {
                    val header = parcel.readInt()
                    val z = header and 0xFFFF
                    if (z != 1)
                    {
                        ParcelReader.skipUnknownField(parcel, header)
                    } else
                    {
                        status = ParcelReader.createParcelable(parcel, header, Status.CREATOR)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, x)

                zzl(status)
            }
        }
    }

    /**
     * Returns an array of size slots, all null, typed to match what createFromParcel returns for
     * the same kind number.
     */
    override fun newArray(size: Int): Array<Any?>
    {
        // The cast to Array<Any?> passes at runtime because it checks only for an object array.
        // Storing an element of another type into the result would still throw
        // ArrayStoreException.
        return when (kind)
        {
            0 -> arrayOfNulls<PolygonOptions>(size)
            1 -> arrayOfNulls<GoogleSignInOptions>(size)
            2 -> arrayOfNulls<CloudMessage>(size)
            3 -> arrayOfNulls<zzd>(size)
            4 -> arrayOfNulls<RemoteMessage>(size)
            5 -> arrayOfNulls<Feature>(size)
            6 -> arrayOfNulls<zzr>(size)
            7 -> arrayOfNulls<AccessToken>(size)
            8 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            9 -> arrayOfNulls<FacebookRequestError>(size)
            10 -> arrayOfNulls<Profile>(size)
            11 -> arrayOfNulls<DataHolder>(size)
            12 -> arrayOfNulls<zaaa>(size)
            13 -> arrayOfNulls<zab>(size)
            14 -> arrayOfNulls<zaw>(size)
            15 -> arrayOfNulls<RootTelemetryConfiguration>(size)
            16 -> arrayOfNulls<BinderWrapper>(size)
            17 -> arrayOfNulls<ConnectionTelemetryConfiguration>(size)
            18 -> arrayOfNulls<ModuleAvailabilityResponse>(size)
            19 -> arrayOfNulls<ModuleInstallResponse>(size)
            20 -> arrayOfNulls<ApiFeatureRequest>(size)
            21 -> arrayOfNulls<zaa>(size)
            22 -> arrayOfNulls<zac>(size)
            23 -> arrayOfNulls<zan>(size)
            24 -> arrayOfNulls<SafeParcelResponse>(size)
            25 -> arrayOfNulls<zzee>(size)
            26 -> arrayOfNulls<zzei>(size)
            27 -> arrayOfNulls<zzem>(size)
            28 -> arrayOfNulls<zzh>(size)
            else -> arrayOfNulls<zzl>(size)
        } as Array<Any?>
    }
}
