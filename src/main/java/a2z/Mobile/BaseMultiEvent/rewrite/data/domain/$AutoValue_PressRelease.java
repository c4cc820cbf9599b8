/*
 * Holds the eight values of a press release, fixed at construction, and exposes them through
 * getters, toString, equals and hashCode. equals and hashCode cover the same eight fields in the
 * same order, so two instances that compare equal also hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_PressRelease extends PressRelease {

  private final long prId;
  private final int coId;
  private final String headline;
  private final String summary;
  private final String content;
  private final String source;
  private final String publishedDate;
  /**
   * Boxed, so unlike the two ids it can be null; equals and hashCode both handle that case.
   */
  private final Long updatedTimestamp;

  $AutoValue_PressRelease(
      long prId,
      int coId,
      String headline,
      String summary,
      String content,
      String source,
      String publishedDate,
      Long updatedTimestamp) {
    this.prId = prId;
    this.coId = coId;
    this.headline = headline;
    this.summary = summary;
    this.content = content;
    this.source = source;
    this.publishedDate = publishedDate;
    this.updatedTimestamp = updatedTimestamp;
  }

  @Override
  public long getPrId() {
    return prId;
  }

  @Override
  public int getCoId() {
    return coId;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public String getSource() {
    return source;
  }

  @Override
  public String getPublishedDate() {
    return publishedDate;
  }

  @Override
  public Long getUpdatedTimestamp() {
    return updatedTimestamp;
  }

  @Override
  public String toString() {
    // The labels are not the field names, for example PRID for prId and CoID for coId, so log text
    // uses these spellings.
    return "PressRelease{"
        + "PRID=" + prId + ", "
        + "CoID=" + coId + ", "
        + "Headline=" + headline + ", "
        + "Summary=" + summary + ", "
        + "Content=" + content + ", "
        + "Source=" + source + ", "
        + "PublishedDate=" + publishedDate + ", "
        + "UpdatedTimsStamp=" + updatedTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PressRelease with matching getter values counts as equal, not only this class. A null
    // argument fails instanceof and yields false.
    if (o instanceof PressRelease) {
      PressRelease that = (PressRelease) o;
      // Each reference field is compared null-safely: two nulls match, while a null and a non-null
      // do not.
      return (this.prId == that.getPrId())
          && (this.coId == that.getCoId())
          && ((this.headline == null) ? (that.getHeadline() == null) : this.headline.equals(that.getHeadline()))
          && ((this.summary == null) ? (that.getSummary() == null) : this.summary.equals(that.getSummary()))
          && ((this.content == null) ? (that.getContent() == null) : this.content.equals(that.getContent()))
          && ((this.source == null) ? (that.getSource() == null) : this.source.equals(that.getSource()))
          && ((this.publishedDate == null) ? (that.getPublishedDate() == null) : this.publishedDate.equals(that.getPublishedDate()))
          && ((this.updatedTimestamp == null) ? (that.getUpdatedTimestamp() == null) : this.updatedTimestamp.equals(that.getUpdatedTimestamp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each field multiplies the running value by 1000003 and XORs in its own hash,
    // so field order changes the result.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into an int by XORing its high and low halves. For example, prId 4294967301
    // (2^32 + 5) gives 1 XOR 5 = 4.
    h$ ^= (int) ((prId >>> 32) ^ prId);
    h$ *= 1000003;
    h$ ^= coId;
    h$ *= 1000003;
    h$ ^= (headline == null) ? 0 : headline.hashCode();
    h$ *= 1000003;
    h$ ^= (summary == null) ? 0 : summary.hashCode();
    h$ *= 1000003;
    h$ ^= (content == null) ? 0 : content.hashCode();
    h$ *= 1000003;
    h$ ^= (source == null) ? 0 : source.hashCode();
    h$ *= 1000003;
    h$ ^= (publishedDate == null) ? 0 : publishedDate.hashCode();
    h$ *= 1000003;
    h$ ^= (updatedTimestamp == null) ? 0 : updatedTimestamp.hashCode();
    return h$;
  }

}
