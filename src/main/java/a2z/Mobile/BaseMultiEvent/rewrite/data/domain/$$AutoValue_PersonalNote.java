/*
 * Holds an immutable note made of an id, a title, content and two long timestamps, plus a builder
 * that gathers the values step by step before creating one. The constructor and the builder
 * setters reject null for uuid, title and content. build refuses to create a note until all five
 * values have been set. getBody and getUpdatedAt read the fields named content and editedTime.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.UUID;

abstract class $$AutoValue_PersonalNote extends PersonalNote {

  private final UUID uuid;
  private final String title;
  private final String content;
  private final long createdTime;
  private final long editedTime;

  $$AutoValue_PersonalNote(
      UUID uuid,
      String title,
      String content,
      long createdTime,
      long editedTime) {
    if (uuid == null) {
      throw new NullPointerException("Null UUID");
    }
    this.uuid = uuid;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    this.createdTime = createdTime;
    this.editedTime = editedTime;
  }

  @Override
  public UUID getUuid() {
    return uuid;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getBody() {
    return content;
  }

  @Override
  public long getCreatedAt() {
    return createdTime;
  }

  @Override
  public long getUpdatedAt() {
    return editedTime;
  }

  @Override
  public String toString() {
    return "PersonalNote{"
        + "UUID=" + uuid
        + ", title=" + title
        + ", content=" + content
        + ", createdTime=" + createdTime
        + ", editedTime=" + editedTime
        + "}";
  }

  /**
   * The timestamps are boxed Long so that null can mean "not yet set". A primitive long would not
   * distinguish an unset value from zero.
   */
  static final class AutoValuePersonalNoteBuilder extends Builder {
    private UUID uuid;
    private String title;
    private String content;
    private Long createdTime;
    private Long editedTime;
    @Override
    public Builder setUuid(UUID uuid) {
      if (uuid == null) {
        throw new NullPointerException("Null UUID");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public Builder setBody(String content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public Builder setCreatedAt(long createdTime) {
      // Autoboxed into the Long field, so setting 0 counts as set for the check in build.
      this.createdTime = createdTime;
      return this;
    }
    @Override
    public Builder setUpdatedAt(long editedTime) {
      this.editedTime = editedTime;
      return this;
    }
    @Override
    public PersonalNote build() {
      // Collects every missing property into one message instead of failing on the first. For
      // example, a builder with only title set throws "Missing required properties: UUID content
      // createdTime editedTime".
      String missing = "";
      if (uuid == null) {
        missing += " UUID";
      }
      if (title == null) {
        missing += " title";
      }
      if (content == null) {
        missing += " content";
      }
      if (createdTime == null) {
        missing += " createdTime";
      }
      if (editedTime == null) {
        missing += " editedTime";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every value has passed the checks above, so unboxing the two Long timestamps cannot throw
      // here.
      return new AutoValue_PersonalNote(
          this.uuid,
          this.title,
          this.content,
          this.createdTime,
          this.editedTime);
    }
  }

}
