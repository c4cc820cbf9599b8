/*
 * An immutable Beacon value of seven properties. The constructor stores them and rejects only a
 * null uuid. equals and hashCode read the same fields in the same order, so beacons that are equal
 * also hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Beacon extends Beacon {

    // These are the generic properties of a Beacon
    private final int beaconId;
    private final String uuid;
    private final int major;
    private final Integer minor;
    private final String beaconName;
    private final String beaconRegion;
    private final Integer rowId;

    /**
     * uuid is the only required reference, and a null throws NullPointerException so no object is
     * created. minor, beaconName, beaconRegion and rowId may be null; beaconId and major are
     * primitives and cannot be.
     */
    $AutoValue_Beacon (
            int beaconId,
            String uuid,
            int major,
            Integer minor,
            String beaconName,
            String beaconRegion,
            Integer rowId
    ) {
        this.beaconId = beaconId;
        if (uuid == null) {
            throw new NullPointerException("Null UUID");
        }
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.beaconName = beaconName;
        this.beaconRegion = beaconRegion;
        this.rowId = rowId;
    }

    @Override
    public int getBeaconId() {
        return this.beaconId;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public int getMajor() {
        return this.major;
    }

    @Override
    public Integer getMinor() {
        return this.minor;
    }

    @Override
    public String getBeaconName() {
        return this.beaconName;
    }

    @Override
    public String getBeaconRegion() {
        return this.beaconRegion;
    }

    @Override
    public Integer getRowId() {
        return this.rowId;
    }

    @Override
    public String toString() {
        return "Beacon{"
                + "BeaconID=" + this.beaconId
                + ", UUID="+ this.uuid
                + ", Major=" + this.major
                + ", Minor=" + this.minor
                + ", BeaconName=" + this.beaconName
                + ", BeaconRegion=" + this.beaconRegion
                + ", _id=" + this.rowId
                + "}";
    }

    /**
     * Accepts any Beacon and reads the other side through its getters, not its fields. uuid is
     * compared directly because the constructor forbids null, and every other reference uses a
     * null-safe check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Beacon) {
            Beacon that = (Beacon) obj;
            return this.beaconId == that.getBeaconId()
                    && this.uuid.equals(that.getUuid())
                    && this.major == that.getMajor()
                    && (this.minor == null ? that.getMinor() == null : this.minor.equals(that.getMinor()))
                    && (this.beaconName == null ? that.getBeaconName() == null : this.beaconName.equals(that.getBeaconName()))
                    && (this.beaconRegion == null ? that.getBeaconRegion() == null : this.beaconRegion.equals(that.getBeaconRegion()))
                    && (this.rowId == null ? that.getRowId() == null : this.rowId.equals(that.getRowId()));
        }
        return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash,
     * counting null as 0; int overflow simply wraps. Example: with beaconId 5, the first step
     * gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= beaconId;
        h *= 1000003;
        h ^= uuid.hashCode();
        h *= 1000003;
        h ^= major;
        h *= 1000003;
        h ^= (minor == null) ? 0 : minor.hashCode();
        h *= 1000003;
        h ^= (beaconName == null) ? 0 : beaconName.hashCode();
        h *= 1000003;
        h ^= (beaconRegion == null) ? 0 : beaconRegion.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : rowId.hashCode();
        return h;
    }


}
