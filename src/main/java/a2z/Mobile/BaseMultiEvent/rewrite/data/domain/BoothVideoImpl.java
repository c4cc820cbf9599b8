/*
 * Immutable pairing of a Booth with a long video value, exposed through BoothBuilder's boothRow
 * and video; equality compares both values against any BoothBuilder.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BoothVideoImpl extends Booth.BoothBuilder {
  private final Booth booth;
  private final long video;

  @Override public Booth2 boothRow() {
    return booth();
  }

  /**
   * booth must be non-null; video is taken as given, with no range check.
   */
  BoothVideoImpl(Booth booth, long video) {
    if (booth == null) {
      throw new NullPointerException("Null Booth");
    }
    this.booth = booth;
    this.video = video;
  }

  public Booth booth() {
    return booth;
  }

  @Override
  public long video() {
    return video;
  }

  @Override
  public String toString() {
    return "BoothVideo{"
        + "Booth=" + booth
        + ", Video=" + video
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Booth.BoothBuilder) {
      Booth.BoothBuilder that = (Booth.BoothBuilder) o;
      return (this.booth.equals(that.boothRow()))
           && (this.video == that.video());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h = h * 1000003 ^ this.booth.hashCode();
    // Folds the long into an int by XORing its high and low halves: a video of 5 contributes 5,
    // and 1L << 32 contributes 1.
    h = h * 1000003 ^ (int) ((this.video >>> 32) ^ this.video);
    return h;
  }
}
