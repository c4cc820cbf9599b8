/*
 * Holds one immutable appointment record of twenty values and gives it value semantics: equals and
 * hashCode both cover every value in the same order, so instances with identical contents are
 * interchangeable as map keys or set members. The constructor accepts null for everything, and
 * every field is a wrapper or String type. As a result, each getter may return null, and both
 * equals and hashCode handle null field by field. getId exposes appointmentId, while rowId is a
 * separate value read by getRowId and printed as _id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $$AutoValue_Appointment extends Appointment {

  /**
   * Returned by getId, not by a getter named after the field.
   */
  private final Integer appointmentId;
  private final String date;
  private final String startTime;
  private final String endTime;
  private final String title;
  private final String location;
  private final Integer senderId;
  private final Integer recipientId;
  private final String sender;
  private final String recipient;
  private final String senderType;
  private final String recipientType;
  private final Integer status;
  private final Integer hbpAppointment;
  private final String tableType;
  private final String message;
  private final String notes;
  /**
   * Boxed Boolean, so synced and local each have three states: true, false and null.
   */
  private final Boolean synced;
  private final Boolean local;
  /**
   * Distinct from appointmentId. Both take part in equals and hashCode, so two records with the
   * same appointmentId but different rowId are unequal.
   */
  private final Integer rowId;

  $$AutoValue_Appointment(
      Integer appointmentId,
      String date,
      String startTime,
      String endTime,
      String title,
      String location,
      Integer senderId,
      Integer recipientId,
      String sender,
      String recipient,
      String senderType,
      String recipientType,
      Integer status,
      Integer hbpAppointment,
      String tableType,
      String message,
      String notes,
      Boolean synced,
      Boolean local,
      Integer rowId) {
    // No argument is validated; nulls are stored unchanged.
    this.appointmentId = appointmentId;
    this.date = date;
    this.startTime = startTime;
    this.endTime = endTime;
    this.title = title;
    this.location = location;
    this.senderId = senderId;
    this.recipientId = recipientId;
    this.sender = sender;
    this.recipient = recipient;
    this.senderType = senderType;
    this.recipientType = recipientType;
    this.status = status;
    this.hbpAppointment = hbpAppointment;
    this.tableType = tableType;
    this.message = message;
    this.notes = notes;
    this.synced = synced;
    this.local = local;
    this.rowId = rowId;
  }

  @Override
  public Integer getId() {
    return appointmentId;
  }

  @Override
  public String getDate() {
    return date;
  }

  @Override
  public String getStartTime() {
    return startTime;
  }

  @Override
  public String getEndTime() {
    return endTime;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public Integer getSenderId() {
    return senderId;
  }

  @Override
  public Integer getRecipientId() {
    return recipientId;
  }

  @Override
  public String getSender() {
    return sender;
  }

  @Override
  public String getRecipient() {
    return recipient;
  }

  @Override
  public String getSenderType() {
    return senderType;
  }

  @Override
  public String getRecipientType() {
    return recipientType;
  }

  @Override
  public Integer getStatus() {
    return status;
  }

  @Override
  public Integer getHbpAppointment() {
    return hbpAppointment;
  }

  @Override
  public String getTableType() {
    return tableType;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public String getNotes() {
    return notes;
  }

  @Override
  public Boolean getSynced() {
    return synced;
  }

  @Override
  public Boolean getLocal() {
    return local;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    return "Appointment{"
        + "ID=" + appointmentId
        + ", Date=" + date
        + ", StartTime=" + startTime
        + ", EndTime=" + endTime
        + ", Title=" + title
        + ", Location=" + location
        + ", SenderID=" + senderId
        + ", RecipientID=" + recipientId
        + ", Sender=" + sender
        + ", Recipient=" + recipient
        + ", SenderType=" + senderType
        + ", RecipientType=" + recipientType
        + ", Status=" + status
        + ", HBPAppointment=" + hbpAppointment
        + ", TableType=" + tableType
        + ", Message=" + message
        + ", Notes=" + notes
        + ", Synced=" + synced
        + ", Local=" + local
        + ", _id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips all twenty field comparisons.
    if (o == this) {
      return true;
    }
    // Accepts any Appointment, not only this class, and reads the other side through its getters.
    // An instance of another Appointment subclass whose getters return equal values therefore
    // compares equal.
    if (o instanceof Appointment) {
      Appointment that = (Appointment) o;
      // A field matches when both sides are null or when equals holds. The chain stops at the
      // first mismatch. For example, two records differing only in notes, null on one side and set
      // on the other, are unequal.
      return ((this.appointmentId == null) ? (that.getId() == null) : this.appointmentId.equals(that.getId()))
           && ((this.date == null) ? (that.getDate() == null) : this.date.equals(that.getDate()))
           && ((this.startTime == null) ? (that.getStartTime() == null) : this.startTime.equals(that.getStartTime()))
           && ((this.endTime == null) ? (that.getEndTime() == null) : this.endTime.equals(that.getEndTime()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && ((this.senderId == null) ? (that.getSenderId() == null) : this.senderId.equals(that.getSenderId()))
           && ((this.recipientId == null) ? (that.getRecipientId() == null) : this.recipientId.equals(that.getRecipientId()))
           && ((this.sender == null) ? (that.getSender() == null) : this.sender.equals(that.getSender()))
           && ((this.recipient == null) ? (that.getRecipient() == null) : this.recipient.equals(that.getRecipient()))
           && ((this.senderType == null) ? (that.getSenderType() == null) : this.senderType.equals(that.getSenderType()))
           && ((this.recipientType == null) ? (that.getRecipientType() == null) : this.recipientType.equals(that.getRecipientType()))
           && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()))
           && ((this.hbpAppointment == null) ? (that.getHbpAppointment() == null) : this.hbpAppointment.equals(that.getHbpAppointment()))
           && ((this.tableType == null) ? (that.getTableType() == null) : this.tableType.equals(that.getTableType()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.notes == null) ? (that.getNotes() == null) : this.notes.equals(that.getNotes()))
           && ((this.synced == null) ? (that.getSynced() == null) : this.synced.equals(that.getSynced()))
           && ((this.local == null) ? (that.getLocal() == null) : this.local.equals(that.getLocal()))
           && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, with
    // null contributing 0. Fields are taken in the same order equals compares them, so equal
    // objects always get equal hashes. For example, with appointmentId equal to 5, the first step
    // gives 1 * 1000003 = 1000003, and 1000003 XOR 5 = 1000006. Later multiplications overflow int
    // and wrap silently.
    int h = 1;
    h *= 1000003;
    h ^= (appointmentId == null) ? 0 : appointmentId.hashCode();
    h *= 1000003;
    h ^= (date == null) ? 0 : date.hashCode();
    h *= 1000003;
    h ^= (startTime == null) ? 0 : startTime.hashCode();
    h *= 1000003;
    h ^= (endTime == null) ? 0 : endTime.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= (senderId == null) ? 0 : senderId.hashCode();
    h *= 1000003;
    h ^= (recipientId == null) ? 0 : recipientId.hashCode();
    h *= 1000003;
    h ^= (sender == null) ? 0 : sender.hashCode();
    h *= 1000003;
    h ^= (recipient == null) ? 0 : recipient.hashCode();
    h *= 1000003;
    h ^= (senderType == null) ? 0 : senderType.hashCode();
    h *= 1000003;
    h ^= (recipientType == null) ? 0 : recipientType.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    h *= 1000003;
    h ^= (hbpAppointment == null) ? 0 : hbpAppointment.hashCode();
    h *= 1000003;
    h ^= (tableType == null) ? 0 : tableType.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (notes == null) ? 0 : notes.hashCode();
    h *= 1000003;
    h ^= (synced == null) ? 0 : synced.hashCode();
    h *= 1000003;
    h ^= (local == null) ? 0 : local.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : rowId.hashCode();
    return h;
  }

}
