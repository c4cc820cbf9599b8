/*
 * Writes a note item to a Parcel as three nested Parcelables, a session, a booth and a personal
 * note, in that order. CREATOR reads them back in the same order, using each type's own class
 * loader so that the concrete Parcelable classes can be found.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NoteItem extends $AutoValue_NoteItem {

  AutoValue_NoteItem(
      Session session,
      Booth booth,
      PersonalNote note) {
    super(session, booth, note);
  }

  public static final Parcelable.Creator<AutoValue_NoteItem> CREATOR
      = new Parcelable.Creator<AutoValue_NoteItem>() {
    @Override
    public AutoValue_NoteItem createFromParcel(Parcel in) {
      return new AutoValue_NoteItem(
          (Session) in.readParcelable(Session.class.getClassLoader())
          , (Booth) in.readParcelable(Booth.class.getClassLoader())
          , (PersonalNote) in.readParcelable(PersonalNote.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_NoteItem[] newArray(int size) {
      return new AutoValue_NoteItem[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable and readParcelable handle null, so a missing session, booth or note comes
    // back as null. Each call's position must match the reader's.
    dest.writeParcelable(getSession(), flags);
    dest.writeParcelable(getBooth(), flags);
    dest.writeParcelable(getNote(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
