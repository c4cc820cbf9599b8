/*
 * Immutable holder for the seven login strings, with value-based equality and a hash that combines
 * all seven. The constructor is the only place the fields are set, and it rejects null for each.
 * Accessors, equals and hashCode can therefore dereference the fields without checks.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

@SuppressWarnings("ALL")
abstract class LoginModelValue extends LoginModel {

  private final String memberId;
  private final String password;
  private final String emailAddress;
  private final String badgeId;
  private final String eCode;
  private final String integrationType;
  private final String loginType;

  LoginModelValue(
      String memberId,
      String password,
      String emailAddress,
      String badgeId,
      String eCode,
      String integrationType,
      String loginType) {
    // Checks follow parameter order, so the message names the first null property by its JSON key.
    if (memberId == null) {
      throw new NullPointerException("Null MemberID");
    }
    this.memberId = memberId;
    if (password == null) {
      throw new NullPointerException("Null Password");
    }
    this.password = password;
    if (emailAddress == null) {
      throw new NullPointerException("Null EmailAddress");
    }
    this.emailAddress = emailAddress;
    if (badgeId == null) {
      throw new NullPointerException("Null BadgeID");
    }
    this.badgeId = badgeId;
    if (eCode == null) {
      throw new NullPointerException("Null ECode");
    }
    this.eCode = eCode;
    if (integrationType == null) {
      throw new NullPointerException("Null IntegrationType");
    }
    this.integrationType = integrationType;
    if (loginType == null) {
      throw new NullPointerException("Null LoginType");
    }
    this.loginType = loginType;
  }

  @Override
  public String memberId() {
    return memberId;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String emailAddress() {
    return emailAddress;
  }

  @Override
  public String badgeId() {
    return badgeId;
  }

  @Override
  public String eCode() {
    return eCode;
  }

  @Override
  public String integrationType() {
    return integrationType;
  }

  @Override
  public String loginType() {
    return loginType;
  }

  @Override
  public String toString() {
    // Each property is labelled with its JSON key, e.g. LoginModel{MemberID=1, Password=p,
    // EmailAddress=e, ...}.
    return "LoginModel{"
        + "MemberID=" + memberId + ", "
        + "Password=" + password + ", "
        + "EmailAddress=" + emailAddress + ", "
        + "BadgeID=" + badgeId + ", "
        + "ECode=" + eCode + ", "
        + "IntegrationType=" + integrationType + ", "
        + "LoginType=" + loginType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any LoginModel whose seven accessors return equal strings, not only
    // subclasses of this class.
    if (o instanceof LoginModel) {
      LoginModel that = (LoginModel) o;
      // This side is never null. A null from the other model's accessor makes String.equals return
      // false.
      return (this.memberId.equals(that.memberId()))
           && (this.password.equals(that.password()))
           && (this.emailAddress.equals(that.emailAddress()))
           && (this.badgeId.equals(that.badgeId()))
           && (this.eCode.equals(that.eCode()))
           && (this.integrationType.equals(that.integrationType()))
           && (this.loginType.equals(that.loginType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same XOR-then-multiply scheme as the account hash, applied in field order. Two
    // instances of this class holding equal strings always get equal hashes.
    int h = 1000003;
    h ^= memberId.hashCode();
    h *= 1000003;
    h ^= password.hashCode();
    h *= 1000003;
    h ^= emailAddress.hashCode();
    h *= 1000003;
    h ^= badgeId.hashCode();
    h *= 1000003;
    h ^= eCode.hashCode();
    h *= 1000003;
    h ^= integrationType.hashCode();
    h *= 1000003;
    h ^= loginType.hashCode();
    return h;
  }

}
