/*
 * An immutable value type for an interface entry: a row id, an interface id, a name and an image
 * name, all nullable. Equality and hashing cover all four fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Interface extends Interface {

  private final Integer rowId;
  private final Integer interfaceId;
  private final String interfaceName;
  private final String interfaceImageName;

  /**
   * No argument is checked, so any field may be null. equals and hashCode guard each one.
   */
  $AutoValue_Interface(
      Integer rowId,
      Integer interfaceId,
      String interfaceName,
      String interfaceImageName) {
    this.rowId = rowId;
    this.interfaceId = interfaceId;
    this.interfaceName = interfaceName;
    this.interfaceImageName = interfaceImageName;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public Integer getInterfaceId() {
    return interfaceId;
  }

  /**
   * The stored interfaceName is exposed as getName, and equals reads the other object through that
   * same accessor.
   */
  @Override
  public String getName() {
    return interfaceName;
  }

  @Override
  public String getInterfaceImageName() {
    return interfaceImageName;
  }

  @Override
  public String toString() {
    return "Interface{"
        + "_id=" + rowId + ", "
        + "InterfaceID=" + interfaceId + ", "
        + "InterfaceName=" + interfaceName + ", "
        + "InterfaceImageName=" + interfaceImageName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Interface implementation by its getters, treating two nulls as equal. A null
    // field equals only a null getter result.
    if (o instanceof Interface) {
      Interface that = (Interface) o;
      return ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()))
           && ((this.interfaceId == null) ? (that.getInterfaceId() == null) : this.interfaceId.equals(that.getInterfaceId()))
           && ((this.interfaceName == null) ? (that.getName() == null) : this.interfaceName.equals(that.getName()))
           && ((this.interfaceImageName == null) ? (that.getInterfaceImageName() == null) : this.interfaceImageName.equals(that.getInterfaceImageName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the multiply-by-1000003-then-XOR fold in the same field order as equals, with null as
    // 0. If rowId is null, h is 1000003 after its step, and later multiplications wrap around in
    // int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rowId == null) ? 0 : this.rowId.hashCode();
    h$ *= 1000003;
    h$ ^= (interfaceId == null) ? 0 : this.interfaceId.hashCode();
    h$ *= 1000003;
    h$ ^= (interfaceName == null) ? 0 : this.interfaceName.hashCode();
    h$ *= 1000003;
    h$ ^= (interfaceImageName == null) ? 0 : this.interfaceImageName.hashCode();
    return h$;
  }

}
