/*
 * Holds one speaker as an immutable value, read through the SessionSpeaker.Builder getters: name
 * parts, title, company, profile, image and detail HTML. No constructor argument is checked, so
 * any field may be null. equals, hashCode and toString each cover all eleven fields in one fixed
 * order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class SpeakerRecord extends SessionSpeaker.Builder {
  private final Integer speakerId;
  private final String prefix;
  private final String firstName;
  private final String middleName;
  private final String lastName;
  private final String suffix;
  private final String title;
  private final String company;
  private final String profile;
  private final String imageName;
  private final String detailHtml;

  /**
   * Every parameter except the first is a String in field order, so swapping two arguments still
   * compiles but stores the values in the wrong fields.
   */
  SpeakerRecord(
      Integer speakerId,
      String prefix,
      String firstName,
      String middleName,
      String lastName,
      String suffix,
      String title,
      String company,
      String profile,
      String imageName,
      String detailHtml) {
    this.speakerId = speakerId;
    this.prefix = prefix;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.suffix = suffix;
    this.title = title;
    this.company = company;
    this.profile = profile;
    this.imageName = imageName;
    this.detailHtml = detailHtml;
  }

  @Override
  public Integer getSpeakerId() {
    return speakerId;
  }

  @Override
  public String getPrefix() {
    return prefix;
  }

  @Override
  public String getFirstName() {
    return firstName;
  }

  @Override
  public String getMiddleName() {
    return middleName;
  }

  @Override
  public String getLastName() {
    return lastName;
  }

  @Override
  public String getSuffix() {
    return suffix;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getCompany() {
    return company;
  }

  @Override
  public String getProfile() {
    return profile;
  }

  @Override
  public String getImageName() {
    return imageName;
  }

  @Override
  public String getDetailHtml() {
    return detailHtml;
  }

  @Override
  public String toString() {
    // Fields are labelled with their column names, and null fields print as "null", e.g.
    // "Prefix=null".
    return "Select_all_speakers{"
        + "SpeakerID=" + speakerId + ", "
        + "Prefix=" + prefix + ", "
        + "FirstName=" + firstName + ", "
        + "MiddleName=" + middleName + ", "
        + "LastName=" + lastName + ", "
        + "Suffix=" + suffix + ", "
        + "Title=" + title + ", "
        + "Company=" + company + ", "
        + "Profile=" + profile + ", "
        + "ImageName=" + imageName + ", "
        + "DetailHTML=" + detailHtml
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SessionSpeaker.Builder is equal when all eleven getters match. For each field, two nulls
    // are equal and a null against a value is not.
    if (o instanceof SessionSpeaker.Builder) {
      SessionSpeaker.Builder that = (SessionSpeaker.Builder) o;
      // Comparison stops at the first field that differs, so a mismatched speakerId returns false
      // without reading the other getters.
      return ((this.speakerId == null) ? (that.getSpeakerId() == null) : this.speakerId.equals(that.getSpeakerId()))
           && ((this.prefix == null) ? (that.getPrefix() == null) : this.prefix.equals(that.getPrefix()))
           && ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
           && ((this.middleName == null) ? (that.getMiddleName() == null) : this.middleName.equals(that.getMiddleName()))
           && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
           && ((this.suffix == null) ? (that.getSuffix() == null) : this.suffix.equals(that.getSuffix()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.company == null) ? (that.getCompany() == null) : this.company.equals(that.getCompany()))
           && ((this.profile == null) ? (that.getProfile() == null) : this.profile.equals(that.getProfile()))
           && ((this.imageName == null) ? (that.getImageName() == null) : this.imageName.equals(that.getImageName()))
           && ((this.detailHtml == null) ? (that.getDetailHtml() == null) : this.detailHtml.equals(that.getDetailHtml()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field multiplies the running value by 1000003 and then XORs in its hash, using 0 for
    // null. A record with every field null still gets a hash, built only from the repeated
    // multiplications.
    int h = 1;
    h *= 1000003;
    h ^= (speakerId == null) ? 0 : this.speakerId.hashCode();
    h *= 1000003;
    h ^= (prefix == null) ? 0 : this.prefix.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (middleName == null) ? 0 : this.middleName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (suffix == null) ? 0 : this.suffix.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (company == null) ? 0 : this.company.hashCode();
    h *= 1000003;
    h ^= (profile == null) ? 0 : this.profile.hashCode();
    h *= 1000003;
    h ^= (imageName == null) ? 0 : this.imageName.hashCode();
    h *= 1000003;
    // detailHtml is folded in last, so changing any single field, including this one, normally
    // changes the final hash.
    h ^= (detailHtml == null) ? 0 : this.detailHtml.hashCode();
    return h;
  }
}
