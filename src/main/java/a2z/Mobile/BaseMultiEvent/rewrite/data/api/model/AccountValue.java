/*
 * Immutable holder for the four account strings, with value-based equality, plus the builder that
 * assembles one. Both paths end in the constructor, which rejects null, so every instance holds
 * four non-null strings. The builder also rejects null in each setter and names any unset
 * properties at build time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

@SuppressWarnings("ALL")
abstract class AccountValue extends Account {

  private final String email;
  private final String password;
  private final String firstName;
  private final String lastName;

  AccountValue(
      String email,
      String password,
      String firstName,
      String lastName) {
    // Checks run in parameter order, so the message names the first null. For example, with email
    // and password both null it reads "Null Email".
    if (email == null) {
      throw new NullPointerException("Null Email");
    }
    this.email = email;
    if (password == null) {
      throw new NullPointerException("Null Password");
    }
    this.password = password;
    if (firstName == null) {
      throw new NullPointerException("Null FName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null LName");
    }
    this.lastName = lastName;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String toString() {
    // Each property is labelled with its JSON key, e.g. Account{Email=a, Password=p, FName=f,
    // LName=l}.
    return "Account{"
        + "Email=" + email + ", "
        + "Password=" + password + ", "
        + "FName=" + firstName + ", "
        + "LName=" + lastName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Account implementation counts as equal when its four accessors return equal strings, not
    // only AccountValue subclasses.
    if (o instanceof Account) {
      Account that = (Account) o;
      // This side is never null, because the constructor guarantees it. A null from the other
      // object's accessor makes String.equals return false.
      return (this.email.equals(that.email()))
           && (this.password.equals(that.password()))
           && (this.firstName.equals(that.firstName()))
           && (this.lastName.equals(that.lastName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is XORed in, and the running total is multiplied by the constant before
    // the next field. Field order therefore affects the result, and int overflow wraps silently.
    int h = 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= password.hashCode();
    h *= 1000003;
    h ^= firstName.hashCode();
    h *= 1000003;
    h ^= lastName.hashCode();
    return h;
  }

  /**
   * Setters reject null at once. Fields never set stay null until build() reports them.
   */
  static final class AutoValueBuilder extends Account.Builder {
    private String email;
    private String password;
    private String firstName;
    private String lastName;

    AutoValueBuilder() {
    }

    @Override
    public Account.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null Email");
      }
      this.email = email;
      return this;
    }

    @Override
    public Account.Builder password(String password) {
      if (password == null) {
        throw new NullPointerException("Null Password");
      }
      this.password = password;
      return this;
    }

    @Override
    public Account.Builder firstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null FName");
      }
      this.firstName = firstName;
      return this;
    }

    @Override
    public Account.Builder lastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null LName");
      }
      this.lastName = lastName;
      return this;
    }

    @Override
    public Account build() {
      // Names of unset properties accumulate here. For example, with only email and lastName set,
      // the exception reads "Missing required properties: Password FName".
      String missing = "";
      if (email == null) {
        missing += " Email";
      }
      if (password == null) {
        missing += " Password";
      }
      if (firstName == null) {
        missing += " FName";
      }
      if (lastName == null) {
        missing += " LName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AccountImpl(
          this.email,
          this.password,
          this.firstName,
          this.lastName);
    }
  }

}
