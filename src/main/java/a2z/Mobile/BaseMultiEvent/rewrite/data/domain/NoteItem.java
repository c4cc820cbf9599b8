/*
 * Immutable, Parcelable bundle of a session, a booth and a personal note, created through create()
 * with the three values in that order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NoteItem implements Parcelable {

    public static NoteItem create(Session session, Booth booth, PersonalNote note) {
        return new AutoValue_NoteItem(
            session,
            booth,
            note);
    }

    public abstract Session getSession();

    public abstract Booth getBooth();

    public abstract PersonalNote getNote();
}
