/*
 * Immutable booth record loaded from the database, either on its own or joined with a video count,
 * and Parcelable for passing between Android components. The generated query factory provides the
 * mappers: plain rows map to Booth, joined rows map to a Builder whose toPair() rebuilds the Booth
 * and flags whether it has videos, and a count query maps to a Long. Equality and hashing use only
 * the booth id, so booths with the same id count as one in sets and maps.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.google.auto.value.AutoValue;

import io.reactivex.functions.Function;

@AutoValue
public abstract class Booth implements Booth2, Parcelable {

    public final static BoothQueries<Booth> factory = new Booth2.BoothQueries<>(
        BoothFactory.INSTANCE);

    public final static com.squareup.sqldelight.RowMapper<Booth> listMapper = factory.mapper();

    /**
     * Maps the joined booth and video query; BoothVideoImpl supplies the row objects, and each one
     * is exposed as a Builder.
     */
    private final static com.squareup.sqldelight.RowMapper<Booth.Builder> nestedMapper = factory.joinedMapper(
        BoothVideoImpl ::new);

    public final static Function<Cursor, Booth> cursorMapper = factory.mapper() ::map;

    public final static Function<Cursor, Builder> nestedCursorMapper = nestedMapper ::map;

    /**
     * Reads the single long column of a count query.
     */
    private final static com.squareup.sqldelight.RowMapper<Long> idMapper = factory.countMapper();

    public final static Function<Cursor, Long> idCursorMapper = idMapper ::map;

    /**
     * Any argument that is not a Booth, including null, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Booth) {
            Booth that = (Booth) o;
            return (this.getBoothId() == that.getBoothId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps hashing consistent with equals.
        return getBoothId();
    }

    public static Booth empty() {
        // Ids and counts are -1, text fields are empty and flags are false.
        return new AutoValue_Booth(-1, -1, "", "", "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", -1, "", "", -1, "", -1, "", -1, "", -1, -1, -1, -1, false, false, "", -1, false, false, "", "");
    }


    @AutoValue
    public abstract static class Builder implements IdentifiedRow<Booth> {

        /**
         * Copies every field of the wrapped item into a new Booth in constructor order; getItem()
         * and getVideoCount() come from the subclass below.
         */
        public Pair<Booth, Boolean> toPair() {
            Booth booth = new AutoValue_Booth(
                getItem().getBoothId(),
                getItem().getCoId(),
                getItem().getExhibitorName(),
                getItem().getBoothLabel(),
                getItem().getBoothLabels(),
                getItem().getMapItBoothId(),
                getItem().getEventId(),
                getItem().getEventName(),
                getItem().getMapId(),
                getItem().getMapName(),
                getItem().getImageName(),
                getItem().getContactName(),
                getItem().getContactTitle(),
                getItem().getAddress1(),
                getItem().getAddress2(),
                getItem().getCity(),
                getItem().getState(),
                getItem().getZipCode(),
                getItem().getCountry(),
                getItem().getPhone(),
                getItem().getFax(),
                getItem().getEmail(),
                getItem().getUrl(),
                getItem().getUpgradeLevel(),
                getItem().getProfile(),
                getItem().getBrands(),
                getItem().getHallId(),
                getItem().getHallName(),
                getItem().getPavilionId(),
                getItem().getPavilionName(),
                getItem().getSubExpoId(),
                getItem().getSubExpoName(),
                getItem().getProductCount(),
                getItem().getPressReleaseCount(),
                getItem().getShowSpecialCount(),
                getItem().getVideoCount(),
                getItem().getIsFavorite(),
                getItem().getIsFavoriteOnDevice(),
                getItem().getAlphaIndex(),
                getItem().getRowId(),
                getItem().getIsVisited(),
                getItem().getIsVisitedOnDevice(),
                getItem().getSavedNote(),
                getItem().getDetailHtml()
            );
            // Any count above zero marks the booth as having videos, and zero or less gives false;
            // for example, a count of 3 yields true.
            Boolean hasVideos = (getVideoCount() > 0);
            return new Pair<>(booth, hasVideos);
        }
    }

    /**
     * Bridges the joined row to Builder. boothRow() must be a Booth, because getItem() casts it
     * and any other Booth2 type throws ClassCastException.
     */
    public abstract static class BoothBuilder extends Builder {

        public abstract Booth2 boothRow();

        public abstract long video();

        @Override
        public Booth getItem() {
            return (Booth) boothRow();
        }

        @Override
        public long getVideoCount() {
            // The video column of the joined row is the count that toPair() tests.
            return video();
        }
    }
}
