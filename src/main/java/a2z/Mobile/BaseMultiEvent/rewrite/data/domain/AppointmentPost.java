/*
 * Immutable appointment value holding ten required fields, each exposed through the
 * AppointmentSlot accessor it overrides. The constructor rejects null in every field, which lets
 * toString, equals and hashCode dereference each field without checks. Equality is defined against
 * any AppointmentSlot through its getters, so another AppointmentSlot with equal values compares
 * equal from this side. The hash mixes the same ten fields in the same order that equals compares
 * them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class AppointmentPost extends AppointmentSlot {
    private final String CoID;
    private final String AppointmentType;
    private final String Id;
    private final String StartTime;
    private final Integer Status;
    private final String BoothID;
    private final String Notes;
    private final String EndTime;
    private final String Title;
    private final String Message;

    /**
     * Package-private, so only types in this package can create instances. Fields are checked in
     * parameter order, so when several are null the exception names the first one: a null Id and a
     * null Title report "Null Id".
     */
    AppointmentPost(
            String CoID,
            String AppointmentType,
            String Id,
            String StartTime,
            Integer Status,
            String BoothID,
            String Notes,
            String EndTime,
            String Title,
            String Message
    ) {
        if (CoID == null) {
            throw new NullPointerException("Null CoID");
        }
        this.CoID = CoID;
        if (AppointmentType == null) {
            throw new NullPointerException("Null AppointmentType");
        }
        this.AppointmentType = AppointmentType;
        if (Id == null) {
            throw new NullPointerException("Null Id");
        }
        this.Id = Id;
        if (StartTime == null) {
            throw new NullPointerException("Null StartTime");
        }
        this.StartTime = StartTime;
        // Status is a boxed Integer, and a null here is rejected just like the strings.
        if (Status == null) {
            throw new NullPointerException("Null Status");
        }
        this.Status = Status;
        if (BoothID == null) {
            throw new NullPointerException("Null BoothID");
        }
        this.BoothID = BoothID;
        if (Notes == null) {
            throw new NullPointerException("Null Notes");
        }
        this.Notes = Notes;
        if (EndTime == null) {
            throw new NullPointerException("Null EndTime");
        }
        this.EndTime = EndTime;
        if (Title == null) {
            throw new NullPointerException("Null Title");
        }
        this.Title = Title;
        if (Message == null) {
            throw new NullPointerException("Null Message");
        }
        this.Message = Message;
    }

    @Override
    String getCoId() {
        return CoID;
    }

    @Override
    String getAppointmentType() {
        return AppointmentType;
    }

    @Override
    String getId() {
        return Id;
    }

    @Override
    String getStartTime() {
        return StartTime;
    }

    @Override
    Integer getStatus() {
        return Status;
    }

    @Override
    String getBoothId() {
        return BoothID;
    }

    @Override
    String getNotes() {
        return Notes;
    }

    @Override
    String getEndTime() {
        return EndTime;
    }

    @Override
    String getTitle() {
        return Title;
    }

    @Override
    String getMessage() {
        return Message;
    }

    @Override
    public String toString() {
        return "AppointmentPost{"
                + "CoID=" + CoID
                + ", AppointmentType=" + AppointmentType
                + ", Id=" + Id
                + ", StartTime=" + StartTime
                + ", Status=" + Status
                + ", BoothID=" + BoothID
                + ", Notes=" + Notes
                + ", EndTime=" + EndTime
                + ", Title=" + Title
                + ", Message=" + Message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AppointmentSlot, not only this class, and reads the other side through its
        // getters; a null o fails instanceof and falls through to false.
        if (o instanceof AppointmentSlot) {
            AppointmentSlot that = (AppointmentSlot) o;
            // All ten fields must match by value equality; Status compares by Integer value, not
            // by identity.
            return (this.CoID.equals(that.getCoId()))
                    && (this.AppointmentType.equals(that.getAppointmentType()))
                    && (this.Id.equals(that.getId()))
                    && (this.StartTime.equals(that.getStartTime()))
                    && (this.Status.equals(that.getStatus()))
                    && (this.BoothID.equals(that.getBoothId()))
                    && (this.Notes.equals(that.getNotes()))
                    && (this.EndTime.equals(that.getEndTime()))
                    && (this.Title.equals(that.getTitle()))
                    && (this.Message.equals(that.getMessage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, before each field, multiplies by 1000003 and then XORs in that field's
        // hash, with int overflow simply wrapping. After the first step h is 1000003, then 1000003
        // ^ CoID.hashCode(). The field set must stay identical to the one in equals so that equal
        // objects get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= CoID.hashCode();
        h *= 1000003;
        h ^= AppointmentType.hashCode();
        h *= 1000003;
        h ^= Id.hashCode();
        h *= 1000003;
        h ^= StartTime.hashCode();
        h *= 1000003;
        h ^= Status.hashCode();
        h *= 1000003;
        h ^= BoothID.hashCode();
        h *= 1000003;
        h ^= Notes.hashCode();
        h *= 1000003;
        h ^= EndTime.hashCode();
        h *= 1000003;
        h ^= Title.hashCode();
        h *= 1000003;
        h ^= Message.hashCode();
        return h;
    }
}
