/*
 * Message record that Gson fills from JSON keys such as MessageID, Title and Message, and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same ten fields in the same order. The Parcel format requires this because values
 * carry no names, so a new field must be added at the same position in both.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Buzz implements Parcelable {
    @SerializedName("MessageID")
    @Expose
    public Integer messageId;
    @SerializedName("Sender")
    @Expose
    public String sender;
    @SerializedName("Group")
    @Expose
    public List<String> groups = new ArrayList<String>();
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ModifiedByName")
    @Expose
    public String modifiedByName;
    @SerializedName("DateEntered")
    @Expose
    public String dateEntered;
    @SerializedName("DateModified")
    @Expose
    public String dateModified;
    @SerializedName("LoadStatus")
    @Expose
    public Integer loadStatus;
    @SerializedName("DateScheduled")
    @Expose
    public String dateScheduled;

    public Buzz() {

    }
    protected Buzz(Parcel in) {
        // readValue pairs with writeValue and can restore a null Integer, which readInt could not.
        messageId = (Integer) in.readValue(Integer.class.getClassLoader());
        sender = in.readString();
        // createStringArrayList builds a new list, or returns null when writeStringList was given
        // null.
        groups = in.createStringArrayList();
        title = in.readString();
        message = in.readString();
        modifiedByName = in.readString();
        dateEntered = in.readString();
        dateModified = in.readString();
        loadStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        dateScheduled = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(messageId);
        dest.writeString(sender);
        dest.writeStringList(groups);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(modifiedByName);
        dest.writeString(dateEntered);
        dest.writeString(dateModified);
        dest.writeValue(loadStatus);
        dest.writeString(dateScheduled);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Buzz objects and arrays from a Parcel.
     */
    public static final Creator<Buzz> CREATOR = new Creator<Buzz>() {
        @Override
        public Buzz createFromParcel (Parcel in){
            return new Buzz(in);
        }

        @Override
        public Buzz[] newArray (int size){
            return new Buzz[size];
        }
    };
}
