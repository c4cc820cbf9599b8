package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Interface extends Interface {

  private final Integer rowId;
  private final Integer interfaceId;
  private final String interfaceName;
  private final String interfaceImageName;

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
  public Integer getInterfaceId() {
    return rowId;
  }

  @Override
  public Integer getParentId() {
    return interfaceId;
  }

  @Override
  public String getName() {
    return interfaceName;
  }

  @Override
  public String getValue() {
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
    if (o instanceof Interface) {
      Interface that = (Interface) o;
      return ((this.rowId == null) ? (that.getInterfaceId() == null) : this.rowId.equals(that.getInterfaceId()))
           && ((this.interfaceId == null) ? (that.getParentId() == null) : this.interfaceId.equals(that.getParentId()))
           && ((this.interfaceName == null) ? (that.getName() == null) : this.interfaceName.equals(that.getName()))
           && ((this.interfaceImageName == null) ? (that.getValue() == null) : this.interfaceImageName.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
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
