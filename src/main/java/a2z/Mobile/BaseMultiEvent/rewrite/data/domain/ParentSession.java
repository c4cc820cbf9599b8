/*
 * Immutable, Parcelable session grouped with its child sessions and a primary flag, assembled
 * through builder() and build2().
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class ParentSession implements Parcelable {

    public abstract Session getSession();

    public final List<Session> getSessions() {
        return getChildSessions();
    }

    abstract List<Session> getChildSessions();

    abstract boolean isPrimary();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setSession(Session session);

        abstract List<Session> getChildSessions();

        abstract ParentSession build();

        public abstract Builder setChildSessions(List<Session> items);

        public abstract Builder setPrimary(boolean primary);

        /**
         * Copies the current child list into a new ArrayList before building, so later changes to
         * the list given to setChildSessions do not reach the built value.
         */
        public ParentSession build2() {
            return setChildSessions(new ArrayList<>(getChildSessions())).build();
        }
    }

    public static Builder builder() {
        // Defaults are not primary and an empty child list.
        return new $AutoValue_ParentSession.Builder()
            .setPrimary(false)
            .setChildSessions(new ArrayList<>());
    }
}
