/*
 * Defines an abstract note type that hands a UUID, title, content and two long times to its
 * parent. It also nests a Gson TypeAdapter that turns a PersonalNote into a JSON object and back.
 * The adapter fetches one delegate adapter per field from Gson in its constructor. write then
 * emits five fixed keys, and read collects values by key into locals and builds a concrete
 * AutoValue_PersonalNote from them. Both sides use the same key names, which is what lets a note
 * survive a round trip.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

abstract class $AutoValue_PersonalNote extends $$AutoValue_PersonalNote {

  $AutoValue_PersonalNote(
      UUID uuid,
      String title,
      String content,
      long createdTime,
      long editedTime) {
    super(
        uuid,
        title,
        content,
        createdTime,
        editedTime);
  }

  public static final class PersonalNoteTypeAdapter extends com.google.gson.TypeAdapter<PersonalNote> {

    private final com.google.gson.TypeAdapter<UUID> uuidAdapter;
    private final com.google.gson.TypeAdapter<String> titleAdapter;
    private final com.google.gson.TypeAdapter<String> contentAdapter;
    private final com.google.gson.TypeAdapter<Long> createdTimeAdapter;
    private final com.google.gson.TypeAdapter<Long> editedTimeAdapter;

    /**
     * Starting values for read. Nothing in this class assigns them again, so a key that is missing
     * or JSON null leaves null for the objects and 0 for the two times.
     */
    private UUID uuid = null;
    private String title = null;
    private String content = null;
    private long createdTime = 0L;
    private long editedTime = 0L;

    public PersonalNoteTypeAdapter(com.google.gson.Gson gson) {
      this.uuidAdapter = gson.getAdapter(UUID.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.contentAdapter = gson.getAdapter(String.class);
      this.createdTimeAdapter = gson.getAdapter(Long.class);
      this.editedTimeAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PersonalNote object) throws IOException {
      // A null note becomes JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("UUID");
      uuidAdapter.write(jsonWriter, object.getUuid());
      jsonWriter.name("title");
      titleAdapter.write(jsonWriter, object.getTitle());
      jsonWriter.name("content");
      // The content key is filled from getBody and editedTime from getUpdatedAt. read feeds them
      // back into the constructor's content and editedTime slots.
      contentAdapter.write(jsonWriter, object.getBody());
      jsonWriter.name("createdTime");
      createdTimeAdapter.write(jsonWriter, object.getCreatedAt());
      jsonWriter.name("editedTime");
      editedTimeAdapter.write(jsonWriter, object.getUpdatedAt());
      jsonWriter.endObject();
    }

    @Override
    public PersonalNote read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      UUID _uuid = uuid;
      String _title = title;
      String _content = content;
      long _createdTime = createdTime;
      long _editedTime = editedTime;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so the local keeps its default. For the two long
        // times this also keeps a null Long from being unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "UUID": {
            _uuid = uuidAdapter.read(jsonReader);
            break;
          }
          case "title": {
            _title = titleAdapter.read(jsonReader);
            break;
          }
          case "content": {
            _content = contentAdapter.read(jsonReader);
            break;
          }
          case "createdTime": {
            _createdTime = createdTimeAdapter.read(jsonReader);
            break;
          }
          case "editedTime": {
            _editedTime = editedTimeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with any nested object or array they hold.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"title":"A","createdTime":5} yields a note with null UUID and content,
      // createdTime 5 and editedTime 0.
      return new AutoValue_PersonalNote(
          _uuid,
          _title,
          _content,
          _createdTime,
          _editedTime);
    }
  }
}
