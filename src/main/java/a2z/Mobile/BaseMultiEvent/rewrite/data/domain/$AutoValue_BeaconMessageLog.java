/*
 * An immutable log entry of logId, messageId and dateTimeEntered, with a Builder that enforces
 * which of them must be set. dateTimeEntered is rejected when null, both by the constructor and by
 * the builder setter. logId is optional everywhere and may stay null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_BeaconMessageLog extends BeaconMessageLog {

    // These are the generic properties of a BeaconMessageLog
    private final Integer logId;
    private final int messageId;
    private final String dateTimeEntered;

    $AutoValue_BeaconMessageLog (
            Integer logId,
            int messageId,
            String dateTimeEntered
    ) {
        this.logId = logId;
        this.messageId = messageId;
        if (dateTimeEntered == null) {
            throw new NullPointerException("Null DateTimeEntered");
        }
        this.dateTimeEntered = dateTimeEntered;
    }

    @Override
    public Integer getLogId() {
        return this.logId;
    }

    @Override
    public int getMessageId() {
        return this.messageId;
    }

    @Override
    public String getDateTimeEntered() {
        return this.dateTimeEntered;
    }

    @Override
    public String toString() {
        return "BeaconMessageLog{"
                + "LogID=" + this.logId
                + ", MessageID=" + this.messageId
                + ", DateTimeEntered=" + this.dateTimeEntered
                + "}";
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BeaconMessageLog) {
            BeaconMessageLog that = (BeaconMessageLog) obj;
            // logId is compared null-safely; dateTimeEntered is compared directly because the
            // constructor forbids null.
            return (this.logId == null ? that.getLogId() == null : this.logId.equals(that.getLogId()))
                    && (this.messageId == that.getMessageId())
                    && (this.dateTimeEntered.equals(that.getDateTimeEntered()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (logId == null) ? 0 : logId.hashCode();
        h *= 1000003;
        h ^= messageId;
        h *= 1000003;
        h ^= dateTimeEntered.hashCode();
        return h;
    }

    /**
     * Keeps messageId as an Integer even though the setter takes an int, so build can tell an
     * unset value (null) from a real 0.
     */
    static final class Builder extends BeaconMessageLog.Builder {
        private Integer logId;
        private Integer messageId;
        private String dateTimeEntered;

        @Override
        public BeaconMessageLog.Builder setLogId(Integer logId) {
            this.logId = logId;
            return this;
        }

        @Override
        public BeaconMessageLog.Builder setMessageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Fails at once on null, so build never receives a dateTimeEntered that was explicitly set
         * to null.
         */
        @Override
        public BeaconMessageLog.Builder setDateTimeEntered(String dateTimeEntered) {
            if (dateTimeEntered == null) {
                throw new NullPointerException("Null DateTimeEntered");
            }
            this.dateTimeEntered = dateTimeEntered;
            return this;
        }

        /**
         * Collects every missing required property before throwing. For example, a builder given
         * only setLogId(3) fails with "Missing required properties: MessageID DateTimeEntered".
         * Each successful call creates a new object, so one builder can produce several logs.
         */
        @Override
        public BeaconMessageLog build() {
            String missing = "";
            if (this.messageId == null) {
                missing += " MessageID";
            }
            if (this.dateTimeEntered == null) {
                missing += " DateTimeEntered";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_BeaconMessageLog(
                    this.logId,
                    this.messageId,
                    this.dateTimeEntered);
        }
    }
}
