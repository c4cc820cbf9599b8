/*
 * An immutable BeaconMessage value of eighteen properties. The constructor stores them, getters
 * expose them, toString prints them, and equals and hashCode compare them. notificationTitle is
 * the only reference the constructor requires, messageId and maxLimit are primitives, and every
 * other property may be null. equals and hashCode walk the same fields in the same order, so two
 * messages that are equal also share a hash.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_BeaconMessage extends BeaconMessage {

    // These are the generic properties of a BeaconMessage
    private final int messageId;
    private final Integer boothId;
    private final Integer sessionId;
    private final String messageString;
    private final String notificationString;
    private final String notificationTitle;
    private final String startDateTime;
    private final String endDateTime;
    private final Integer beaconId;
    private final String beaconRegion;
    private final Integer beaconProximity;
    private final Integer repeatFrequency;
    private final int maxLimit;
    private final String androidScreenName;
    private final String iPhoneScreenName;
    private final String additionalInfo;
    private final Integer isUserDisabled;
    private final Integer rowId;

    /**
     * Only notificationTitle is validated; a null there throws NullPointerException and no object
     * is created. Many parameters are neighbouring Strings or Integers, such as startDateTime and
     * endDateTime or beaconId, beaconProximity and repeatFrequency, so a swapped argument compiles
     * silently and callers must keep the order exact.
     */
    $AutoValue_BeaconMessage (
            int messageId,
            Integer boothId,
            Integer sessionId,
            String messageString,
            String notificationString,
            String notificationTitle,
            String startDateTime,
            String endDateTime,
            Integer beaconId,
            String beaconRegion,
            Integer beaconProximity,
            Integer repeatFrequency,
            int maxLimit,
            String androidScreenName,
            String iPhoneScreenName,
            String additionalInfo,
            Integer isUserDisabled,
            Integer rowId
    ) {
        this.messageId = messageId;
        this.boothId = boothId;
        this.sessionId = sessionId;
        this.messageString = messageString;
        this.notificationString = notificationString;
        if (notificationTitle == null) {
            throw new NullPointerException("Null NotificationTitle");
        }
        this.notificationTitle = notificationTitle;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.beaconId = beaconId;
        this.beaconRegion = beaconRegion;
        this.beaconProximity = beaconProximity;
        this.repeatFrequency = repeatFrequency;
        this.maxLimit = maxLimit;
        this.androidScreenName = androidScreenName;
        this.iPhoneScreenName = iPhoneScreenName;
        this.additionalInfo = additionalInfo;
        this.isUserDisabled = isUserDisabled;
        this.rowId = rowId;
    }

    @Override
    public int getMessageId() {
        return this.messageId;
    }

    @Override
    public Integer getBoothId() {
        return this.boothId;
    }

    @Override
    public Integer getSessionId() {
        return this.sessionId;
    }

    @Override
    public String getMessageString() {
        return this.messageString;
    }

    @Override
    public String getNotificationString() {
        return this.notificationString;
    }

    /**
     * Never null, because the constructor rejects a null notificationTitle.
     */
    @Override
    public String getNotificationTitle() {
        return this.notificationTitle;
    }

    @Override
    public String getStartDateTime() {
        return this.startDateTime;
    }

    @Override
    public String getEndDateTime() {
        return this.endDateTime;
    }

    /**
     * This beaconId is an Integer and may be null, unlike the primitive beaconId of Beacon.
     */
    @Override
    public Integer getBeaconId() {
        return this.beaconId;
    }

    @Override
    public String getBeaconRegion() {
        return this.beaconRegion;
    }

    @Override
    public Integer getBeaconProximity() {
        return this.beaconProximity;
    }

    @Override
    public Integer getRepeatFrequency() {
        return this.repeatFrequency;
    }

    /**
     * A primitive int, so unlike the Integer properties it can never be null.
     */
    @Override
    public int getMaxLimit() {
        return this.maxLimit;
    }

    @Override
    public String getAndroidScreenName() {
        return this.androidScreenName;
    }

    @Override
    public String getIPhoneScreenName() {
        return this.iPhoneScreenName;
    }

    @Override
    public String getAdditionalInfo() {
        return this.additionalInfo;
    }

    /**
     * An Integer, not a Boolean. It may be null, so callers must handle null before comparing its
     * numeric value.
     */
    @Override
    public Integer getIsUserDisabled() {
        return this.isUserDisabled;
    }

    @Override
    public Integer getRowId() {
        return this.rowId;
    }

    /**
     * Labels mostly follow the property names but differ in spelling in places, such as
     * MessageSTRING and NotificationSTRING. rowId prints as _id, and null properties print as the
     * word null.
     */
    @Override
    public String toString() {
        return "BeaconMessage{"
                + "MessageID=" + this.messageId
                + ", BoothID=" + this.boothId
                + ", SessionID=" + this.sessionId
                + ", MessageSTRING=" + this.messageString
                + ", NotificationSTRING=" + this.notificationString
                + ", NotificationTitle=" + this.notificationTitle
                + ", StartDateTime=" + this.startDateTime
                + ", EndDateTime=" + this.endDateTime
                + ", BeaconID=" + this.beaconId
                + ", BeaconRegion=" + this.beaconRegion
                + ", BeaconProximity=" + this.beaconProximity
                + ", RepeatFrequency=" + this.repeatFrequency
                + ", MaxLimit=" + this.maxLimit
                + ", AndroidScreenName=" + this.androidScreenName
                + ", iPhoneScreenName=" + this.iPhoneScreenName
                + ", AdditionalInfo=" + this.additionalInfo
                + ", IsUserDisabled=" + this.isUserDisabled
                + ", _id=" + this.rowId
                + "}";
    }

    /**
     * Accepts any BeaconMessage implementation and reads the other side through getters.
     * notificationTitle uses a plain equals because it cannot be null, and messageId and maxLimit
     * use ==. Every nullable property matches only when both sides are null or equals returns
     * true.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BeaconMessage) {
            BeaconMessage that = (BeaconMessage) obj;
            return this.messageId == that.getMessageId()
                    && (this.boothId == null ? that.getBoothId() == null : this.boothId.equals(that.getBoothId()))
                    && (this.sessionId == null ? that.getSessionId() == null : this.sessionId.equals(that.getSessionId()))
                    && (this.messageString == null ? that.getMessageString() == null : this.messageString.equals(that.getMessageString()))
                    && (this.notificationString == null ? that.getNotificationString() == null : this.notificationString.equals(that.getNotificationString()))
                    && this.notificationTitle.equals(that.getNotificationTitle())
                    && (this.startDateTime == null ? that.getStartDateTime() == null : this.startDateTime.equals(that.getStartDateTime()))
                    && (this.endDateTime == null ? that.getEndDateTime() == null : this.endDateTime.equals(that.getEndDateTime()))
                    && (this.beaconId == null ? that.getBeaconId() == null : this.beaconId.equals(that.getBeaconId()))
                    && (this.beaconRegion == null ? that.getBeaconRegion() == null : this.beaconRegion.equals(that.getBeaconRegion()))
                    && (this.beaconProximity == null ? that.getBeaconProximity() == null : this.beaconProximity.equals(that.getBeaconProximity()))
                    && (this.repeatFrequency == null ? that.getRepeatFrequency() == null : this.repeatFrequency.equals(that.getRepeatFrequency()))
                    && (this.maxLimit == that.getMaxLimit())
                    && (this.androidScreenName == null ? that.getAndroidScreenName() == null : this.androidScreenName.equals(that.getAndroidScreenName()))
                    && (this.iPhoneScreenName == null ? that.getIPhoneScreenName() == null : this.iPhoneScreenName.equals(that.getIPhoneScreenName()))
                    && (this.additionalInfo == null ? that.getAdditionalInfo() == null : this.additionalInfo.equals(that.getAdditionalInfo()))
                    && (this.isUserDisabled == null ? that.getIsUserDisabled() == null : this.isUserDisabled.equals(that.getIsUserDisabled()))
                    && (this.rowId == null ? that.getRowId() == null : this.rowId.equals(that.getRowId()));
        }
        return false;
    }

    /**
     * Uses the same scheme as Beacon: start at 1, then for each field multiply by 1000003 and XOR
     * in its hash, with null as 0 and primitives XORed directly. Example for messageId 2: 1 *
     * 1000003 = 1000003, then 1000003 ^ 2 = 1000001. Any change to the fields equals compares
     * needs the same change here.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= messageId;
        h *= 1000003;
        h ^= (boothId == null) ? 0 : boothId.hashCode();
        h *= 1000003;
        h ^= (sessionId == null) ? 0 : sessionId.hashCode();
        h *= 1000003;
        h ^= (messageString == null) ? 0 : messageString.hashCode();
        h *= 1000003;
        h ^= (notificationString == null) ? 0 : notificationString.hashCode();
        h *= 1000003;
        h ^= notificationTitle.hashCode();
        h *= 1000003;
        h ^= (startDateTime == null) ? 0 : startDateTime.hashCode();
        h *= 1000003;
        h ^= (endDateTime == null) ? 0 : endDateTime.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (beaconRegion == null) ? 0 : beaconRegion.hashCode();
        h *= 1000003;
        h ^= (beaconProximity == null) ? 0 : beaconProximity.hashCode();
        h *= 1000003;
        h ^= (repeatFrequency == null) ? 0 : repeatFrequency.hashCode();
        h *= 1000003;
        h ^= maxLimit;
        h *= 1000003;
        h ^= (androidScreenName == null) ? 0 : androidScreenName.hashCode();
        h *= 1000003;
        h ^= (iPhoneScreenName == null) ? 0 : iPhoneScreenName.hashCode();
        h *= 1000003;
        h ^= (additionalInfo == null) ? 0 : additionalInfo.hashCode();
        h *= 1000003;
        h ^= (isUserDisabled == null) ? 0 : isUserDisabled.hashCode();
        h *= 1000003;
        h ^= (rowId == null) ? 0 : rowId.hashCode();
        return h;
    }

}
