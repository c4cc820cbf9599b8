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
    public Integer getEventId() {
        return this.boothId;
    }

    @Override
    public Integer getCompanyId() {
        return this.sessionId;
    }

    @Override
    public String getTitle() {
        return this.messageString;
    }

    @Override
    public String getSubtitle() {
        return this.notificationString;
    }

    @Override
    public String getType() {
        return this.notificationTitle;
    }

    @Override
    public String getImageName() {
        return this.startDateTime;
    }

    @Override
    public String getActionUrl() {
        return this.endDateTime;
    }

    @Override
    public Integer getSortOrder() {
        return this.beaconId;
    }

    @Override
    public String getActionLabel() {
        return this.beaconRegion;
    }

    @Override
    public Integer getStartDelay() {
        return this.beaconProximity;
    }

    @Override
    public Integer getEndDelay() {
        return this.repeatFrequency;
    }

    @Override
    public int getRepeatCount() {
        return this.maxLimit;
    }

    @Override
    public String getLink() {
        return this.androidScreenName;
    }

    @Override
    public String getDetail() {
        return this.iPhoneScreenName;
    }

    @Override
    public String getNote() {
        return this.additionalInfo;
    }

    @Override
    public Integer getPriority() {
        return this.isUserDisabled;
    }

    @Override
    public Integer getStatus() {
        return this.rowId;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BeaconMessage) {
            BeaconMessage that = (BeaconMessage) obj;
            return this.messageId == that.getMessageId()
                    && (this.boothId == null ? that.getEventId() == null : this.boothId.equals(that.getEventId()))
                    && (this.sessionId == null ? that.getCompanyId() == null : this.sessionId.equals(that.getCompanyId()))
                    && (this.messageString == null ? that.getTitle() == null : this.messageString.equals(that.getTitle()))
                    && (this.notificationString == null ? that.getSubtitle() == null : this.notificationString.equals(that.getSubtitle()))
                    && this.notificationTitle.equals(that.getType())
                    && (this.startDateTime == null ? that.getImageName() == null : this.startDateTime.equals(that.getImageName()))
                    && (this.endDateTime == null ? that.getActionUrl() == null : this.endDateTime.equals(that.getActionUrl()))
                    && (this.beaconId == null ? that.getSortOrder() == null : this.beaconId.equals(that.getSortOrder()))
                    && (this.beaconRegion == null ? that.getActionLabel() == null : this.beaconRegion.equals(that.getActionLabel()))
                    && (this.beaconProximity == null ? that.getStartDelay() == null : this.beaconProximity.equals(that.getStartDelay()))
                    && (this.repeatFrequency == null ? that.getEndDelay() == null : this.repeatFrequency.equals(that.getEndDelay()))
                    && (this.maxLimit == that.getRepeatCount())
                    && (this.androidScreenName == null ? that.getLink() == null : this.androidScreenName.equals(that.getLink()))
                    && (this.iPhoneScreenName == null ? that.getDetail() == null : this.iPhoneScreenName.equals(that.getDetail()))
                    && (this.additionalInfo == null ? that.getNote() == null : this.additionalInfo.equals(that.getNote()))
                    && (this.isUserDisabled == null ? that.getPriority() == null : this.isUserDisabled.equals(that.getPriority()))
                    && (this.rowId == null ? that.getStatus() == null : this.rowId.equals(that.getStatus()));
        }
        return false;
    }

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
