package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BeaconViewImpl extends Beacon.BeaconBuilder {
  private final BeaconMessage beaconMessage;
  private final Beacon beacon;

  @Override public BeaconRow beaconRow() {
    return beacon();
  }

  @Override public BeaconMessageRow beaconMessageRow() {
    return beaconMessage();
  }

  BeaconViewImpl(BeaconMessage beaconMessage, Beacon beacon) {
    if (beaconMessage == null) {
      throw new NullPointerException("Null BeaconMessage");
    }
    this.beaconMessage = beaconMessage;
    if (beacon == null) {
      throw new NullPointerException("Null Beacon");
    }
    this.beacon = beacon;
  }

  public BeaconMessage beaconMessage() {
    return beaconMessage;
  }

  public Beacon beacon() {
    return beacon;
  }

  @Override
  public String toString() {
    return "BeaconView{"
        + "BeaconMessage=" + beaconMessage
        + ", Beacon=" + beacon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Beacon.BeaconBuilder) {
      Beacon.BeaconBuilder that = (Beacon.BeaconBuilder) o;
      return (this.beaconMessage.equals(that.beaconMessageRow()))
           && (this.beacon.equals(that.beaconRow()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = h * 1000003 ^ this.beaconMessage.hashCode();
    h = h * 1000003 ^ this.beacon.hashCode();
    return h;
  }
}
