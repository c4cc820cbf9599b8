/*
 * Immutable login-scheme value exposed as a ProfileItem, created only through
 * LoginSchemeBuilderImpl because its constructor is private. Each ProfileItem getter returns one
 * login field under a different name: position as getId, type as getTitle, and so on through
 * item2Error as getDescription. The builder enforces the required fields, and equals and hashCode
 * rely on those fields being non-null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class LoginSchemeImpl extends ProfileItem {
  private final Integer position;
  private final String type;
  private final String title;
  private final String item1Name;
  private final Boolean item1IsPassword;
  private final String item1Error;
  private final String item2Name;
  private final Boolean item2IsPassword;
  private final String item2Error;

  /**
   * Callers must supply a non-null position, type, title, item1Name, item1IsPassword and
   * item2IsPassword; build() checks these before calling.
   */
  private LoginSchemeImpl(
      Integer position,
      String type,
      String title,
      String item1Name,
      Boolean item1IsPassword,
      String item1Error,
      String item2Name,
      Boolean item2IsPassword,
      String item2Error) {
    this.position = position;
    this.type = type;
    this.title = title;
    this.item1Name = item1Name;
    this.item1IsPassword = item1IsPassword;
    this.item1Error = item1Error;
    this.item2Name = item2Name;
    this.item2IsPassword = item2IsPassword;
    this.item2Error = item2Error;
  }

  @Override
  public Integer getId() {
    return position;
  }

  @Override
  public String getTitle() {
    return type;
  }

  @Override
  public String getSubtitle() {
    return title;
  }

  @Override
  public String getUrl() {
    return item1Name;
  }

  @Override
  public Boolean getEnabled() {
    return item1IsPassword;
  }

  @Override
  public String getLabel() {
    return item1Error;
  }

  @Override
  public String getImageName() {
    return item2Name;
  }

  @Override
  public Boolean getFeatured() {
    return item2IsPassword;
  }

  @Override
  public String getDescription() {
    return item2Error;
  }

  @Override
  public String toString() {
    return "LoginScheme{"
        + "Position=" + position
        + ", Type=" + type
        + ", Title=" + title
        + ", Item1Name=" + item1Name
        + ", Item1IsPassword=" + item1IsPassword
        + ", Item1Error=" + item1Error
        + ", Item2Name=" + item2Name
        + ", Item2IsPassword=" + item2IsPassword
        + ", Item2Error=" + item2Error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the ProfileItem getters, so any ProfileItem with matching values is equal.
    // Required fields call equals directly, while item1Error, item2Name and item2Error use a
    // null-safe comparison because they may be null.
    if (o instanceof ProfileItem) {
      ProfileItem that = (ProfileItem) o;
      return (this.position.equals(that.getId()))
           && (this.type.equals(that.getTitle()))
           && (this.title.equals(that.getSubtitle()))
           && (this.item1Name.equals(that.getUrl()))
           && (this.item1IsPassword.equals(that.getEnabled()))
           && (this.item1Error == null ? that.getLabel() == null : this.item1Error.equals(that.getLabel()))
           && (this.item2Name == null ? that.getImageName() == null : this.item2Name.equals(that.getImageName()))
           && (this.item2IsPassword.equals(that.getFeatured()))
           && (this.item2Error == null ? that.getDescription() == null : this.item2Error.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Mixes the nine fields in declaration order by multiplying by 1000003 and then XORing. A null
    // optional field contributes 0, which keeps hashCode consistent with equals for null values.
    h = h * 1000003 ^ this.position.hashCode();
    h = h * 1000003 ^ this.type.hashCode();
    h = h * 1000003 ^ this.title.hashCode();
    h = h * 1000003 ^ this.item1Name.hashCode();
    h = h * 1000003 ^ this.item1IsPassword.hashCode();
    h = h * 1000003 ^ (this.item1Error == null ? 0 : this.item1Error.hashCode());
    h = h * 1000003 ^ (this.item2Name == null ? 0 : this.item2Name.hashCode());
    h = h * 1000003 ^ this.item2IsPassword.hashCode();
    h = h * 1000003 ^ (this.item2Error == null ? 0 : this.item2Error.hashCode());
    return h;
  }

  /**
   * Mutable builder. Setters for required fields throw NullPointerException at once on null, while
   * the two error setters accept null.
   */
  static final class LoginSchemeBuilderImpl extends Builder {
    private Integer position;
    private String type;
    private String title;
    private String item1Name;
    private Boolean item1IsPassword;
    private String item1Error;
    private String item2Name;
    private Boolean item2IsPassword;
    private String item2Error;

    @Override
    public Builder setId(Integer position) {
      if (position == null) {
        throw new NullPointerException("Null Position");
      }
      this.position = position;
      return this;
    }

    @Override
    public Builder setTitle(String type) {
      if (type == null) {
        throw new NullPointerException("Null Type");
      }
      this.type = type;
      return this;
    }

    @Override
    public Builder setSubtitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null Title");
      }
      this.title = title;
      return this;
    }

    @Override
    public Builder setUrl(String item1Name) {
      if (item1Name == null) {
        throw new NullPointerException("Null Item1Name");
      }
      this.item1Name = item1Name;
      return this;
    }

    @Override
    public Builder setEnabled(Boolean item1IsPassword) {
      if (item1IsPassword == null) {
        throw new NullPointerException("Null Item1IsPassword");
      }
      this.item1IsPassword = item1IsPassword;
      return this;
    }

    /**
     * Optional field: a null here is stored as is and is what getLabel then returns.
     */
    public Builder setItem1Error(String item1Error) {
      this.item1Error = item1Error;
      return this;
    }

    @Override
    public Builder setFeatured(Boolean item2IsPassword) {
      if (item2IsPassword == null) {
        throw new NullPointerException("Null Item2IsPassword");
      }
      this.item2IsPassword = item2IsPassword;
      return this;
    }

    @Override
    public Builder setDescription(String item2Error) {
      this.item2Error = item2Error;
      return this;
    }

    /**
     * Collects the name of every required property still unset, then throws once, listing them
     * all. With only position and title unset, the message is "Missing required properties:
     * Position Title". This catches setters that were never called, since the setters already
     * reject null.
     */
    @Override
    public ProfileItem build() {
      String missing = "";
      if (position == null) {
        missing += " Position";
      }
      if (type == null) {
        missing += " Type";
      }
      if (title == null) {
        missing += " Title";
      }
      if (item1Name == null) {
        missing += " Item1Name";
      }
      if (item1IsPassword == null) {
        missing += " Item1IsPassword";
      }
      if (item2IsPassword == null) {
        missing += " Item2IsPassword";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new LoginSchemeImpl(
          position,
          type,
          title,
          item1Name,
          item1IsPassword,
          item1Error,
          item2Name,
          item2IsPassword,
          item2Error);
    }
  }
}
