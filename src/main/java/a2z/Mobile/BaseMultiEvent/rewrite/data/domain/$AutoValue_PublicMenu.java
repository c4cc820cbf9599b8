package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_PublicMenu extends PublicMenu {

  private final Integer menuId;
  private final Integer mId;
  private final String menuDescription;
  private final String fileName;
  private final String title;
  private final String menuText;
  private final Integer rowId;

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
  public Integer getSortOrder() {
    return mId;
  }

  @Override
  public String getTitle() {
    return menuDescription;
  }

  @Override
  public String getUrl() {
    return fileName;
  }

  @Override
  public String getIcon() {
    return title;
  }

  @Override
  public String getLabel() {
    return menuText;
  }

  @Override
  public Integer getType() {
    return rowId;
  }

  @Override
  public String toString() {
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
    if (o instanceof PublicMenu) {
      PublicMenu that = (PublicMenu) o;
      return ((this.menuId == null) ? (that.getMenuId() == null) : this.menuId.equals(that.getMenuId()))
          && ((this.mId == null) ? (that.getSortOrder() == null) : this.mId.equals(that.getSortOrder()))
          && ((this.menuDescription == null) ? (that.getTitle() == null) : this.menuDescription.equals(that.getTitle()))
          && ((this.fileName == null) ? (that.getUrl() == null) : this.fileName.equals(that.getUrl()))
          && ((this.title == null) ? (that.getIcon() == null) : this.title.equals(that.getIcon()))
          && ((this.menuText == null) ? (that.getLabel() == null) : this.menuText.equals(that.getLabel()))
          && ((this.rowId == null) ? (that.getType() == null) : this.rowId.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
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

  static final class AutoValuePublicMenuBuilder extends PublicMenu.Builder {
    private Integer menuId;
    private Integer order;
    private String name;
    private String title;
    private String url;
    private String icon;
    private Integer parentId;
    public PublicMenu.Builder setMenuId(Integer menuId) {
      this.menuId = menuId;
      return this;
    }
    @Override
    public PublicMenu.Builder setOrder(Integer order) {
      this.order = order;
      return this;
    }
    @Override
    public PublicMenu.Builder setName(String name) {
      this.name = name;
      return this;
    }
    @Override
    public PublicMenu.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public PublicMenu.Builder setUrl(String url) {
      this.url = url;
      return this;
    }
    @Override
    public PublicMenu.Builder setIcon(String icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public PublicMenu.Builder setParentId(Integer parentId) {
      this.parentId = parentId;
      return this;
    }
    @Override
    public PublicMenu build() {
      return new AutoValue_PublicMenu(
          this.menuId,
          this.order,
          this.name,
          this.title,
          this.url,
          this.icon,
          this.parentId);
    }
  }

}
