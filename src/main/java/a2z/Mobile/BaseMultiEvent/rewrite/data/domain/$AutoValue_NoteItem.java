/*
 * Value holder pairing a note with its session and booth, any of which may be null. equals and
 * hashCode compare all three fields, and two nulls count as equal.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_NoteItem extends NoteItem {

  private final Session session;
  private final Booth booth;
  private final PersonalNote note;

  $AutoValue_NoteItem(
      Session session,
      Booth booth,
      PersonalNote note) {
    this.session = session;
    this.booth = booth;
    this.note = note;
  }

  @Override
  public Session getSession() {
    return session;
  }

  @Override
  public Booth getBooth() {
    return booth;
  }

  @Override
  public PersonalNote getNote() {
    return note;
  }

  @Override
  public String toString() {
    return "NoteItem{"
        + "session=" + session + ", "
        + "booth=" + booth + ", "
        + "note=" + note
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any NoteItem and reads it through its getters, so another NoteItem implementation
    // with the same values compares equal.
    if (o instanceof NoteItem) {
      NoteItem that = (NoteItem) o;
      return ((this.session == null) ? (that.getSession() == null) : this.session.equals(that.getSession()))
           && ((this.booth == null) ? (that.getBooth() == null) : this.booth.equals(that.getBooth()))
           && ((this.note == null) ? (that.getNote() == null) : this.note.equals(that.getNote()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and XOR-ing its hash, with 0 for null, so
    // items that are equal under equals also hash the same.
    int h = 1;
    h *= 1000003;
    h ^= (session == null) ? 0 : session.hashCode();
    h *= 1000003;
    h ^= (booth == null) ? 0 : booth.hashCode();
    h *= 1000003;
    h ^= (note == null) ? 0 : note.hashCode();
    return h;
  }

}
