// Stand-in for the Facebook SDK's FacebookRequestError (not on the reachable registry; shrunk
// member names): the error fields of a failed Graph request.
package com.facebook;

public class FacebookRequestError {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final android.os.Parcelable.Creator<FacebookRequestError> CREATOR = (android.os.Parcelable.Creator) new parcel.ParcelCreator(9);

    /** Error code. */
    public final int L;
    /** Error type. */
    public final String Q;
    private final String errorMessage;
    public final String errorUserMessage;

    public FacebookRequestError(int requestStatusCode, int errorCode, int subErrorCode, String errorType,
            String errorMessage, String errorUserTitle, String errorUserMessage, Object requestResult,
            Object exception, boolean errorIsTransient) {
        this.L = errorCode;
        this.Q = errorType;
        this.errorMessage = errorMessage;
        this.errorUserMessage = errorUserMessage;
    }

    /** The error message. */
    public String a() {
        return errorMessage;
    }
}
