/*
 * Holds one immutable settings row (an id, a name, a value and a description), with equals and
 * hashCode over all four. Nothing is validated, so every getter may return null. getName, getValue
 * and getDetail read myName, myValue and myDescription.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_AppSettings extends AppSettings {

  private final Integer rowId;
  private final String myName;
  private final String myValue;
  private final String myDescription;

  $AutoValue_AppSettings(
      Integer rowId,
      String myName,
      String myValue,
      String myDescription) {
    this.rowId = rowId;
    this.myName = myName;
    this.myValue = myValue;
    this.myDescription = myDescription;
  }

  @Override
  public Integer getId() {
    return rowId;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getValue() {
    return myValue;
  }

  @Override
  public String getDetail() {
    return myDescription;
  }

  @Override
  public String toString() {
    return "AppSettings{"
        + "_id=" + rowId
        + ", MyName=" + myName
        + ", MyValue=" + myValue
        + ", MyDescription=" + myDescription
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AppSettings instance qualifies, read through its getters. Two rows with the same name
    // and value but different ids are unequal.
    if (o instanceof AppSettings) {
      AppSettings that = (AppSettings) o;
      return ((this.rowId == null) ? (that.getId() == null) : this.rowId.equals(that.getId()))
           && ((this.myName == null) ? (that.getName() == null) : this.myName.equals(that.getName()))
           && ((this.myValue == null) ? (that.getValue() == null) : this.myValue.equals(that.getValue()))
           && ((this.myDescription == null) ? (that.getDetail() == null) : this.myDescription.equals(that.getDetail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of multiplying by 1000003 and XORing in a field hash, with null counting as 0.
    // These are the same four fields equals compares, so equal rows hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (rowId == null) ? 0 : rowId.hashCode();
    h *= 1000003;
    h ^= (myName == null) ? 0 : myName.hashCode();
    h *= 1000003;
    h ^= (myValue == null) ? 0 : myValue.hashCode();
    h *= 1000003;
    h ^= (myDescription == null) ? 0 : myDescription.hashCode();
    return h;
  }

}
