/*
 * Immutable pair of a BeaconMessage and a Beacon, exposed through BeaconBuilder's getMessage and
 * getBeacon. Both parts are required at construction, and equality and hashing cover both. A view
 * equals any BeaconBuilder whose message and beacon are equal to its own, whichever implementation
 * that other object is.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BeaconViewImpl extends Beacon.BeaconBuilder {
  private final BeaconMessage beaconMessage;
  private final Beacon beacon;

  @Override public Beacon getBeacon() {
    return beacon();
  }

  @Override public BeaconMessage getMessage() {
    return beaconMessage();
  }

  /**
   * Rejects null for either part, so equals, hashCode and toString can use both fields without
   * null checks.
   */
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
      return (this.beaconMessage.equals(that.getMessage()))
           && (this.beacon.equals(that.getBeacon()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplies by 1000003 and then XORs in each part, so swapping the message and beacon values
    // changes the result.
    h = h * 1000003 ^ this.beaconMessage.hashCode();
    h = h * 1000003 ^ this.beacon.hashCode();
    return h;
  }
}
