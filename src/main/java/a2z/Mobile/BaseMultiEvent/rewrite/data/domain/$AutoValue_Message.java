/*
 * An immutable value type for a text message entry: a nullable message id, key and row id, plus a
 * required message text. The null check on the text lets equals and hashCode use it without
 * guards.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Message extends Message {

  private final Integer messageId;
  private final String messageKey;
  private final String messageText;
  private final Integer rowId;

  $AutoValue_Message(
      Integer messageId,
      String messageKey,
      String messageText,
      Integer rowId) {
    this.messageId = messageId;
    this.messageKey = messageKey;
    // A null text is rejected at construction. Without this check, equals and hashCode would throw
    // a NullPointerException later.
    if (messageText == null) {
      throw new NullPointerException("Null MessageText");
    }
    this.messageText = messageText;
    this.rowId = rowId;
  }

  @Override
  public Integer getMessageId() {
    return messageId;
  }

  @Override
  public String getMessageKey() {
    return messageKey;
  }

  @Override
  public String getMessageText() {
    return messageText;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    return "Message{"
        + "MessageID=" + messageId + ", "
        + "MessageKey=" + messageKey + ", "
        + "MessageText=" + messageText + ", "
        + "_id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Message implementation through its getters. The optional fields treat two nulls
    // as equal, while messageText is compared directly.
    if (o instanceof Message) {
      Message that = (Message) o;
      return ((this.messageId == null) ? (that.getMessageId() == null) : this.messageId.equals(that.getMessageId()))
           && ((this.messageKey == null) ? (that.getMessageKey() == null) : this.messageKey.equals(that.getMessageKey()))
           && (this.messageText.equals(that.getMessageText()))
           && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in the same order as equals, with null
    // as 0. With messageId null, the value after the first step is 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (messageId == null) ? 0 : this.messageId.hashCode();
    h$ *= 1000003;
    h$ ^= (messageKey == null) ? 0 : this.messageKey.hashCode();
    h$ *= 1000003;
    h$ ^= this.messageText.hashCode();
    h$ *= 1000003;
    h$ ^= (rowId == null) ? 0 : this.rowId.hashCode();
    return h$;
  }

}
