/*
 * Holds the Records value, whose JSON shape is set by type T.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {

    @SerializedName("Records")
    @Expose
    public T records;

}
