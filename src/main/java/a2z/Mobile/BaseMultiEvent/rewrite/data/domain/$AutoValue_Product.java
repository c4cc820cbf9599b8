/*
 * Holds fourteen product values, set once in the constructor and read through getters, with
 * toString, equals and hashCode built over all of them. Only productId is a primitive, and every
 * other field is a reference that may be null. That is why equals and hashCode test each one for
 * null before using it. equals and hashCode walk the fields in the same order, so equal products
 * hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Product extends Product {

  /**
   * The one field that cannot be null. equals compares it with == and hashCode uses its value as
   * is.
   */
  private final int productId;
  /**
   * Boxed Integer, as is coId, so null is allowed and equals compares it with equals rather than
   * ==.
   */
  private final Integer boothId;
  private final String productName;
  private final String exhibitorName;
  private final String boothNumber;
  private final String shortDescription;
  private final String description;
  private final String imageUrl;
  private final String thumbnailUrl;
  private final String logoUrl;
  private final String websiteUrl;
  private final String keywords;
  private final String descriptionHtml;
  private final Integer coId;

  /**
   * Stores every argument as given, with no checks; any argument but productId may be null.
   */
  $AutoValue_Product(
      int productId,
      Integer boothId,
      String productName,
      String exhibitorName,
      String boothNumber,
      String shortDescription,
      String description,
      String imageUrl,
      String thumbnailUrl,
      String logoUrl,
      String websiteUrl,
      String keywords,
      String descriptionHtml,
      Integer coId) {
    this.productId = productId;
    this.boothId = boothId;
    this.productName = productName;
    this.exhibitorName = exhibitorName;
    this.boothNumber = boothNumber;
    this.shortDescription = shortDescription;
    this.description = description;
    this.imageUrl = imageUrl;
    this.thumbnailUrl = thumbnailUrl;
    this.logoUrl = logoUrl;
    this.websiteUrl = websiteUrl;
    this.keywords = keywords;
    this.descriptionHtml = descriptionHtml;
    this.coId = coId;
  }

  @Override
  public int getProductId() {
    return productId;
  }

  @Override
  public Integer getBoothId() {
    return boothId;
  }

  @Override
  public String getProductName() {
    return productName;
  }

  @Override
  public String getExhibitorName() {
    return exhibitorName;
  }

  @Override
  public String getBoothNumber() {
    return boothNumber;
  }

  @Override
  public String getShortDescription() {
    return shortDescription;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  @Override
  public String getLogoUrl() {
    return logoUrl;
  }

  @Override
  public String getWebsiteUrl() {
    return websiteUrl;
  }

  @Override
  public String getKeywords() {
    return keywords;
  }

  @Override
  public String getDescriptionHtml() {
    return descriptionHtml;
  }

  @Override
  public Integer getCoId() {
    return coId;
  }

  @Override
  public String toString() {
    // Some labels differ from the field names: boothNumber prints as BoothLabel and
    // descriptionHtml as DetailHTML.
    return "Product{"
        + "ProductID=" + productId + ", "
        + "BoothID=" + boothId + ", "
        + "ProductName=" + productName + ", "
        + "ExhibitorName=" + exhibitorName + ", "
        + "BoothLabel=" + boothNumber + ", "
        + "ShortDescription=" + shortDescription + ", "
        + "Description=" + description + ", "
        + "ImageURL=" + imageUrl + ", "
        + "ThumbnailURL=" + thumbnailUrl + ", "
        + "LogoURL=" + logoUrl + ", "
        + "WebsiteURL=" + websiteUrl + ", "
        + "Keywords=" + keywords + ", "
        + "DetailHTML=" + descriptionHtml + ", "
        + "CoID=" + coId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Product, not only this class, and reads the other side through its getters.
    if (o instanceof Product) {
      Product that = (Product) o;
      return (this.productId == that.getProductId())
          && ((this.boothId == null) ? (that.getBoothId() == null) : this.boothId.equals(that.getBoothId()))
          && ((this.productName == null) ? (that.getProductName() == null) : this.productName.equals(that.getProductName()))
          && ((this.exhibitorName == null) ? (that.getExhibitorName() == null) : this.exhibitorName.equals(that.getExhibitorName()))
          && ((this.boothNumber == null) ? (that.getBoothNumber() == null) : this.boothNumber.equals(that.getBoothNumber()))
          && ((this.shortDescription == null) ? (that.getShortDescription() == null) : this.shortDescription.equals(that.getShortDescription()))
          && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
          && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
          && ((this.thumbnailUrl == null) ? (that.getThumbnailUrl() == null) : this.thumbnailUrl.equals(that.getThumbnailUrl()))
          && ((this.logoUrl == null) ? (that.getLogoUrl() == null) : this.logoUrl.equals(that.getLogoUrl()))
          && ((this.websiteUrl == null) ? (that.getWebsiteUrl() == null) : this.websiteUrl.equals(that.getWebsiteUrl()))
          && ((this.keywords == null) ? (that.getKeywords() == null) : this.keywords.equals(that.getKeywords()))
          && ((this.descriptionHtml == null) ? (that.getDescriptionHtml() == null) : this.descriptionHtml.equals(that.getDescriptionHtml()))
          && ((this.coId == null) ? (that.getCoId() == null) : this.coId.equals(that.getCoId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixing scheme: start at 1, then for each field multiply by 1000003 and XOR in that field's
    // hash, letting int overflow wrap.
    int h$ = 1;
    h$ *= 1000003;
    // Worked step: after the first multiply the value is 1000003, and productId 7 XORs it to
    // 1000004.
    h$ ^= productId;
    h$ *= 1000003;
    // A null field adds 0, the same as an Integer holding 0. Such products can share a hash while
    // equals still tells them apart.
    h$ ^= (boothId == null) ? 0 : boothId.hashCode();
    h$ *= 1000003;
    h$ ^= (productName == null) ? 0 : productName.hashCode();
    h$ *= 1000003;
    h$ ^= (exhibitorName == null) ? 0 : exhibitorName.hashCode();
    h$ *= 1000003;
    h$ ^= (boothNumber == null) ? 0 : boothNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (shortDescription == null) ? 0 : shortDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (logoUrl == null) ? 0 : logoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (websiteUrl == null) ? 0 : websiteUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (keywords == null) ? 0 : keywords.hashCode();
    h$ *= 1000003;
    h$ ^= (descriptionHtml == null) ? 0 : descriptionHtml.hashCode();
    h$ *= 1000003;
    // Any field mixed in here must also be compared in equals. Otherwise two products that equals
    // reports as equal could hash differently.
    h$ ^= (coId == null) ? 0 : coId.hashCode();
    return h$;
  }

}
