/*
 * Gson envelope holding a Status string, a SessionID and a Data object whose Records value has the
 * caller's type T.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response2<T> {

    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("SessionID")
    @Expose
    public String sessionId;
    @SerializedName("Data")
    @Expose
    public ResponseData<T> data;

}
