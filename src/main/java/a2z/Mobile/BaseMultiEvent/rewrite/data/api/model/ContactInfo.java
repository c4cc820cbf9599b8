/*
 * Gson-mapped contact name parts, read from the ContactFName, ContactLName, ContactPrefix and
 * ContactSuffix keys. A field stays null when its key is absent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName("ContactFName")
    @Expose
    public String contactFirstName;
    @SerializedName("ContactLName")
    @Expose
    public String contactLastName;
    @SerializedName("ContactPrefix")
    @Expose
    public String contactPrefix;
    @SerializedName("ContactSuffix")
    @Expose
    public String contactSuffix;


}
