/*
 * Outermost Gson wrapper. The response envelope sits under the a2zRootNode key.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RootWrapper<T> {

    @SerializedName("a2zRootNode")
    @Expose
    public Response2<T> root;

}
