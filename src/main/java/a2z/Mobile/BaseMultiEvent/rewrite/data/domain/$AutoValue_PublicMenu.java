/*
 * Holds one public menu record as seven nullable values that are fixed at construction and read
 * back through getters. equals, hashCode and toString are all based on those values. The nested
 * builder collects the same seven values through chained setters, and build passes them to the
 * AutoValue_PublicMenu constructor. equals accepts any PublicMenu and reads the other side through
 * its getters, so two different implementations with the same content compare equal.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_PublicMenu extends PublicMenu {

  private final Integer menuId;
  private final Integer mId;
  private final String menuDescription;
  private final String fileName;
  private final String title;
  private final String menuText;
  private final Integer rowId;

  /**
   * Each argument is stored exactly as given, with no null checks, so any of the seven fields may
   * be null.
   */
  $AutoValue_PublicMenu(
      final Integer menuId,
      final Integer mId,
      final String menuDescription,
      final String fileName,
      final String title,
      final String menuText,
      final Integer rowId) {
    this.menuId = menuId;
    this.mId = mId;
    this.menuDescription = menuDescription;
    this.fileName = fileName;
    this.title = title;
    this.menuText = menuText;
    this.rowId = rowId;
  }

  @Override
  public Integer getMenuId() {
    return menuId;
  }

  @Override
  public Integer getMId() {
    return mId;
  }

  @Override
  public String getMenuDescription() {
    return menuDescription;
  }

  @Override
  public String getFileName() {
    return fileName;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getMenuText() {
    return menuText;
  }

  @Override
  public Integer getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    // Labels follow column-style names rather than field names, so menuId prints as MenuID and
    // rowId prints as _id.
    return "PublicMenu{"
        + "MenuID=" + menuId + ", "
        + "MId=" + mId + ", "
        + "MenuDescription=" + menuDescription + ", "
        + "FileName=" + fileName + ", "
        + "Title=" + title + ", "
        + "MenuText=" + menuText + ", "
        + "_id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Each field is compared null-safely: two nulls count as equal, and a null on only one side
    // makes the result false.
    if (o instanceof PublicMenu) {
      PublicMenu that = (PublicMenu) o;
      return ((this.menuId == null) ? (that.getMenuId() == null) : this.menuId.equals(that.getMenuId()))
          && ((this.mId == null) ? (that.getMId() == null) : this.mId.equals(that.getMId()))
          && ((this.menuDescription == null) ? (that.getMenuDescription() == null) : this.menuDescription.equals(that.getMenuDescription()))
          && ((this.fileName == null) ? (that.getFileName() == null) : this.fileName.equals(that.getFileName()))
          && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && ((this.menuText == null) ? (that.getMenuText() == null) : this.menuText.equals(that.getMenuText()))
          && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in turn by multiplying by 1000003 and then XORing in the field's hash,
    // with null counting as 0. Overflow wraps silently. For example, a null menuId leaves h at
    // 1000003 after the first step. Fields must keep the same order and the same set as in equals,
    // or equal objects could hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (menuId == null) ? 0 : this.menuId.hashCode();
    h *= 1000003;
    h ^= (mId == null) ? 0 : this.mId.hashCode();
    h *= 1000003;
    h ^= (menuDescription == null) ? 0 : this.menuDescription.hashCode();
    h *= 1000003;
    h ^= (fileName == null) ? 0 : this.fileName.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= (menuText == null) ? 0 : this.menuText.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : this.rowId.hashCode();
    return h;
  }

  /**
   * The builder is mutable and unsynchronized. Fields never set stay null, and every build call
   * creates a new instance from whatever values are current.
   */
  static final class AutoValuePublicMenuBuilder extends PublicMenu.Builder {
    private Integer menuId;
    private Integer mId;
    private String menuDescription;
    private String fileName;
    private String title;
    private String menuText;
    private Integer rowId;
    /**
     * Each setter overwrites the previous value and returns this, so calls can be chained in any
     * order.
     */
    public PublicMenu.Builder setMenuId(Integer menuId) {
      this.menuId = menuId;
      return this;
    }
    @Override
    public PublicMenu.Builder setMId(Integer mId) {
      this.mId = mId;
      return this;
    }
    @Override
    public PublicMenu.Builder setMenuDescription(String menuDescription) {
      this.menuDescription = menuDescription;
      return this;
    }
    @Override
    public PublicMenu.Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }
    @Override
    public PublicMenu.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public PublicMenu.Builder setMenuText(String menuText) {
      this.menuText = menuText;
      return this;
    }
    @Override
    public PublicMenu.Builder setRowId(Integer rowId) {
      this.rowId = rowId;
      return this;
    }
    @Override
    public PublicMenu build() {
      // Arguments must follow the constructor's parameter order. Swapping two values of the same
      // type, such as title and menuText, would still compile but would store them in the wrong
      // fields.
      return new AutoValue_PublicMenu(
          this.menuId,
          this.mId,
          this.menuDescription,
          this.fileName,
          this.title,
          this.menuText,
          this.rowId);
    }
  }

}
