/*
 * Holds one navigation entry as an immutable value with fifteen final fields, exposed through the
 * Navigation getters. Equality, hashing and toString are defined over all fifteen fields.
 * toBuilder copies an instance into a Builder whose build() creates a new instance from the copied
 * fields. For Android Parcel transport, writeToParcel writes every field in declaration order and
 * CREATOR reads them back in that order. The two nullable Integers use a presence flag and the
 * booleans are written as 1/0 ints.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Navigation extends Navigation {

  /**
   * navigationId and rowId are boxed Integers that may be null, unlike the primitive sortOrder and
   * parentId, so the parcel code frames them with a presence flag.
   */
  private final Integer navigationId;
  private final int sortOrder;
  private final String title;
  private final boolean home;
  private final int parentId;
  private final String type;
  private final String name;
  private final String url;
  private final String faIconName;
  private final String iconName;
  private final Integer rowId;
  private final String eventKey;
  private final boolean primary;
  private final boolean enabled;
  private final boolean featured;

  /**
   * Stores the arguments as given with no null checks, so any String or Integer field may be null.
   * Builder.build() and CREATOR both call it here.
   */
  AutoValue_Navigation(
      Integer navigationId,
      int sortOrder,
      String title,
      boolean home,
      int parentId,
      String type,
      String name,
      String url,
      String faIconName,
      String iconName,
      Integer rowId,
      String eventKey,
      boolean primary,
      boolean enabled,
      boolean featured) {
    this.navigationId = navigationId;
    this.sortOrder = sortOrder;
    this.title = title;
    this.home = home;
    this.parentId = parentId;
    this.type = type;
    this.name = name;
    this.url = url;
    this.faIconName = faIconName;
    this.iconName = iconName;
    this.rowId = rowId;
    this.eventKey = eventKey;
    this.primary = primary;
    this.enabled = enabled;
    this.featured = featured;
  }

  @Override
  public Integer getId() {
    return navigationId;
  }

  @Override
  public int getOrder() {
    return sortOrder;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean isHome() {
    return home;
  }

  @Override
  public int getParentId() {
    return parentId;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getFaIconName() {
    return faIconName;
  }

  @Override
  public String getIconName() {
    return iconName;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String getEventKey() {
    return eventKey;
  }

  @Override
  public boolean isPrimary() {
    return primary;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean isFeatured() {
    return featured;
  }

  @Override
  public String toString() {
    // Labels differ from the field names (for example rowId prints as _id), and null fields print
    // as the text null.
    return "Navigation{"
        + "NavigationID=" + navigationId
        + ", SortOrder=" + sortOrder
        + ", Title=" + title
        + ", IsHome=" + home
        + ", ParentID=" + parentId
        + ", Type=" + type
        + ", Name=" + name
        + ", URL=" + url
        + ", FAIconName=" + faIconName
        + ", IconName=" + iconName
        + ", _id=" + rowId
        + ", EventKey=" + eventKey
        + ", IsPrimary=" + primary
        + ", IsEnabled=" + enabled
        + ", IsFeatured=" + featured
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Navigation implementation can compare equal, because the other side is read through its
    // getters. Nullable fields match when both are null or when equals() holds; ints and booleans
    // compare with ==.
    if (o instanceof Navigation) {
      Navigation that = (Navigation) o;
      return ((this.navigationId == null) ? (that.getId() == null) : this.navigationId.equals(that.getId()))
           && (this.sortOrder == that.getOrder())
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && (this.home == that.isHome())
           && (this.parentId == that.getParentId())
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
           && ((this.faIconName == null) ? (that.getFaIconName() == null) : this.faIconName.equals(that.getFaIconName()))
           && ((this.iconName == null) ? (that.getIconName() == null) : this.iconName.equals(that.getIconName()))
           && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()))
           && ((this.eventKey == null) ? (that.getEventKey() == null) : this.eventKey.equals(that.getEventKey()))
           && (this.primary == that.isPrimary())
           && (this.enabled == that.isEnabled())
           && (this.featured == that.isFeatured());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in declaration order: multiply by 1000003, then XOR in the field's hash,
    // with null as 0 and booleans as 1231/1237 (the values Boolean.hashCode uses). Example: h=1
    // becomes 1000003, and navigationId 5 gives 1000003 ^ 5 = 1000006 before the next multiply.
    // Int overflow simply wraps. Objects that are equal under equals therefore hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (navigationId == null) ? 0 : navigationId.hashCode();
    h *= 1000003;
    h ^= sortOrder;
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= home ? 1231 : 1237;
    h *= 1000003;
    h ^= parentId;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (faIconName == null) ? 0 : faIconName.hashCode();
    h *= 1000003;
    h ^= (iconName == null) ? 0 : iconName.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : rowId.hashCode();
    h *= 1000003;
    h ^= (eventKey == null) ? 0 : eventKey.hashCode();
    h *= 1000003;
    h ^= primary ? 1231 : 1237;
    h *= 1000003;
    h ^= enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= featured ? 1231 : 1237;
    return h;
  }

  @Override
  public Navigation.Builder toBuilder() {
    // The Builder starts as a field-by-field copy of this object.
    return new Builder(this);
  }

  /**
   * Its private constructor copies every field from a source Navigation, so here it is obtained
   * only through toBuilder, and build() never sees an unset field.
   */
  static final class Builder extends Navigation.Builder {
    private Integer navigationId;
    private int sortOrder;
    private String title;
    private boolean home;
    private int parentId;
    private String type;
    private String name;
    private String url;
    private String faIconName;
    private String iconName;
    private Integer rowId;
    private String eventKey;
    private boolean primary;
    private boolean enabled;
    private boolean featured;

    private Builder(Navigation source) {
      this.navigationId = source.getId();
      this.sortOrder = source.getOrder();
      this.title = source.getTitle();
      this.home = source.isHome();
      this.parentId = source.getParentId();
      this.type = source.getType();
      this.name = source.getName();
      this.url = source.getUrl();
      this.faIconName = source.getFaIconName();
      this.iconName = source.getIconName();
      this.rowId = source.getRowId();
      this.eventKey = source.getEventKey();
      this.primary = source.isPrimary();
      this.enabled = source.isEnabled();
      this.featured = source.isFeatured();
    }

    @Override
    public Navigation build() {
      // Passes the copied fields in constructor order. The result is a separate instance, so the
      // source object is left unchanged.
      return new AutoValue_Navigation(
          this.navigationId,
          this.sortOrder,
          this.title,
          this.home,
          this.parentId,
          this.type,
          this.name,
          this.url,
          this.faIconName,
          this.iconName,
          this.rowId,
          this.eventKey,
          this.primary,
          this.enabled,
          this.featured);
    }
  }

  public static final Parcelable.Creator<AutoValue_Navigation> CREATOR
      = new Parcelable.Creator<AutoValue_Navigation>() {
    @Override
    public AutoValue_Navigation createFromParcel(Parcel in) {
      // Reads mirror writeToParcel slot by slot and rely on left-to-right argument evaluation. A
      // leading flag of 0 means the next int is the Integer value, and a boolean slot is true only
      // when it holds exactly 1.
      return new AutoValue_Navigation(
          in.readInt() == 0 ? in.readInt() : null
          , in.readInt()
          , in.readString()
          , in.readInt() == 1
          , in.readInt()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readString()
          , in.readInt() == 0 ? in.readInt() : null
          , in.readString()
          , in.readInt() == 1
          , in.readInt() == 1
          , in.readInt() == 1
      );
    }

    @Override
    public AutoValue_Navigation[] newArray(int size) {
      return new AutoValue_Navigation[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: a null getId() writes 1 alone, while 42 writes 0 then 42, so the reader takes one
    // or two ints for this slot.
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getId());
    }
    dest.writeInt(getOrder());
    dest.writeString(getTitle());
    // Booleans travel as the ints 1 or 0 because the reader tests == 1.
    dest.writeInt(isHome() ? 1 : 0);
    dest.writeInt(getParentId());
    dest.writeString(getType());
    dest.writeString(getName());
    dest.writeString(getUrl());
    dest.writeString(getFaIconName());
    dest.writeString(getIconName());
    if (getRowId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(getRowId());
    }
    dest.writeString(getEventKey());
    dest.writeInt(isPrimary() ? 1 : 0);
    dest.writeInt(isEnabled() ? 1 : 0);
    dest.writeInt(isFeatured() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written into the parcel, so the content flags are 0.
    return 0;
  }

}
