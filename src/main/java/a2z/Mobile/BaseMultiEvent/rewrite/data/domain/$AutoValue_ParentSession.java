/*
 * Immutable session with its child sessions and a primary flag. Both the constructor and the
 * Builder reject a null session or child list. The Builder collects the three values, and build
 * creates an AutoValue_ParentSession only once all three are set.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.List;

abstract class $AutoValue_ParentSession extends ParentSession {

  private final Session session;
  private final List<Session> childSessions;
  private final boolean primary;

  $AutoValue_ParentSession(
      Session session,
      List<Session> childSessions,
      boolean primary) {
    // Nulls are rejected here, so equals and hashCode below can call methods on both fields
    // without checking for null.
    if (session == null) {
      throw new NullPointerException("Null session");
    }
    this.session = session;
    if (childSessions == null) {
      throw new NullPointerException("Null childSessions");
    }
    this.childSessions = childSessions;
    this.primary = primary;
  }

  @Override
  public Session getSession() {
    return session;
  }

  @Override
  List<Session> getChildSessions() {
    return childSessions;
  }

  @Override
  boolean isPrimary() {
    return primary;
  }

  @Override
  public String toString() {
    return "ParentSession{"
        + "session=" + session + ", "
        + "childSessions=" + childSessions + ", "
        + "primary=" + primary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParentSession) {
      ParentSession that = (ParentSession) o;
      return (this.session.equals(that.getSession()))
           && (this.childSessions.equals(that.getChildSessions()))
           && (this.primary == that.isPrimary());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= session.hashCode();
    h *= 1000003;
    h ^= childSessions.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= primary ? 1231 : 1237;
    return h;
  }

  static final class Builder extends ParentSession.Builder {
    private Session session;
    private List<Session> childSessions;
    /**
     * Boxed so that build can tell an unset flag from false.
     */
    private Boolean primary;

    Builder() {
    }

    @Override
    public ParentSession.Builder setSession(Session session) {
      if (session == null) {
        throw new NullPointerException("Null session");
      }
      this.session = session;
      return this;
    }

    @Override
    public ParentSession.Builder setChildSessions(List<Session> childSessions) {
      if (childSessions == null) {
        throw new NullPointerException("Null childSessions");
      }
      this.childSessions = childSessions;
      return this;
    }

    @Override
    List<Session> getChildSessions() {
      // Lets callers read the child list during building, but only after it has been set.
      if (childSessions == null) {
        throw new IllegalStateException("Property \"childSessions\" has not been set");
      }
      return childSessions;
    }

    @Override
    public ParentSession.Builder setPrimary(boolean primary) {
      this.primary = primary;
      return this;
    }

    @Override
    ParentSession build() {
      // Gathers every missing name before throwing. A builder with only session set fails with
      // "Missing required properties: childSessions primary".
      String missing = "";
      if (this.session == null) {
        missing += " session";
      }
      if (this.childSessions == null) {
        missing += " childSessions";
      }
      if (this.primary == null) {
        missing += " primary";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // primary cannot be null at this point, so unboxing it cannot throw.
      return new AutoValue_ParentSession(
          this.session,
          this.childSessions,
          this.primary);
    }
  }

}
