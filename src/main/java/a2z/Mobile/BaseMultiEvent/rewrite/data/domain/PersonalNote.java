/*
 * Immutable, Parcelable user note with a UUID, a title, a body, and created and updated times,
 * built through its builder and converted to JSON by a Gson adapter. Identity rests on the UUID
 * alone: equals and hashCode ignore the title, body and timestamps, so an edited note still
 * matches its earlier copy.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.UUID;

@AutoValue
public abstract class PersonalNote implements Parcelable {

    public abstract UUID getUuid();

    public abstract String getTitle();

    public abstract String getBody();

    public abstract long getCreatedAt();

    public abstract long getUpdatedAt();

    public static Builder builder() {
        return new $$AutoValue_PersonalNote.AutoValuePersonalNoteBuilder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setUuid(UUID uuid);

        public abstract Builder setTitle(String title);

        public abstract Builder setBody(String body);

        public abstract Builder setCreatedAt(long timestamp);

        public abstract Builder setUpdatedAt(long timestamp);

        public abstract PersonalNote build();
    }

    public static TypeAdapter<PersonalNote> typeAdapter(Gson gson) {
        return new $AutoValue_PersonalNote.PersonalNoteTypeAdapter(gson);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersonalNote) {
            PersonalNote that = (PersonalNote) o;
            // A null UUID on this note throws NullPointerException.
            return this.getUuid().equals(that.getUuid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the UUID hash with a constant; equal UUIDs always give equal hashes, which matches
        // equals.
        return getUuid().hashCode() ^ 1000003;
    }
}
