/*
 * Writes a parent session to a Parcel as the nested session, a list of child sessions and a
 * boolean stored as an int. CREATOR reads the three values back in that order and rebuilds the
 * object through the constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_ParentSession extends $AutoValue_ParentSession {

  AutoValue_ParentSession(
      Session session,
      List<Session> childSessions,
      boolean expanded) {
    super(session, childSessions, expanded);
  }

  public static final Parcelable.Creator<AutoValue_ParentSession> CREATOR
      = new Parcelable.Creator<AutoValue_ParentSession>() {
    @Override
    public AutoValue_ParentSession createFromParcel(Parcel in) {
      return new AutoValue_ParentSession(
          (Session) in.readParcelable(Session.class.getClassLoader())
          , in.readArrayList(Session.class.getClassLoader())
          , in.readInt() == 1
      );
    }

    @Override
    public AutoValue_ParentSession[] newArray(int size) {
      return new AutoValue_ParentSession[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getSession(), flags);
    dest.writeList(getChildSessions());
    // The flag is written as 1 or 0, and the reader's == 1 test turns 1 back into true.
    dest.writeInt(isPrimary() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
