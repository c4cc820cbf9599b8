/*
 * Converts push-token registration data between TokenJson objects and a five-key JSON object for
 * Gson, and builds AutoChirpeRegistration values when reading. The adapter fetches one Gson
 * adapter per field in its constructor and reuses them for every write and read. Writing emits the
 * keys in a fixed order. Reading accepts them in any order and returns either an
 * AutoChirpeRegistration or null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoChirpeRegistration extends TokenJsonValue {

  AutoChirpeRegistration(
      String dbguid, Integer eventId, Integer chirpeEventId, String deviceType, String token) {
    super(dbguid, eventId, chirpeEventId, deviceType, token);
  }

  /**
   * Writes any TokenJson, but read always builds the AutoChirpeRegistration subtype.
   */
  public static final class ChirpeRegistrationAdapter extends TypeAdapter<TokenJson> {
    private String dbguid = null;
    private Integer eventId = null;
    private Integer chirpeEventId = null;
    private String deviceType = null;
    private String token = null;
    private final TypeAdapter<String> dbguidAdapter;
    private final TypeAdapter<Integer> eventIdAdapter;
    private final TypeAdapter<Integer> chirpeEventIdAdapter;
    private final TypeAdapter<String> deviceTypeAdapter;
    private final TypeAdapter<String> tokenAdapter;

    /**
     * Each field gets its own lookup through the given Gson, so any String or Integer adapters
     * registered on that Gson apply to these fields.
     */
    public ChirpeRegistrationAdapter(Gson gson) {
      this.dbguidAdapter = gson.getAdapter(String.class);
      this.eventIdAdapter = gson.getAdapter(Integer.class);
      this.chirpeEventIdAdapter = gson.getAdapter(Integer.class);
      this.deviceTypeAdapter = gson.getAdapter(String.class);
      this.tokenAdapter = gson.getAdapter(String.class);
    }

    /**
     * A null object becomes a JSON null. Otherwise all five keys are written through the field
     * adapters, including fields whose value is null. Key names are case-sensitive and must match
     * those in read, e.g. "Eventid" with a lowercase i.
     */
    @Override
    public void write(JsonWriter writer, TokenJson object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }

      writer.beginObject();
      writer.name("Dbguid");
      dbguidAdapter.write(writer, object.getDbguid());
      writer.name("Eventid");
      eventIdAdapter.write(writer, object.getEventId());
      writer.name("ChirpeEventId");
      chirpeEventIdAdapter.write(writer, object.getChirpeEventId());
      writer.name("DeviceType");
      deviceTypeAdapter.write(writer, object.getDeviceType());
      writer.name("Token");
      tokenAdapter.write(writer, object.getToken());
      writer.endObject();
    }

    @Override
    public TokenJson read(JsonReader reader) throws IOException {
      // A JSON null in place of the object is consumed and yields a null result instead of failing
      // in beginObject.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }

      reader.beginObject();

      // Reading starts from the adapter's own field values, which are null here, so any key
      // missing from the input leaves its field null.
      String defaultDbguid = this.dbguid;
      Integer defaultEventId = this.eventId;
      Integer defaultChirpeEventId = this.chirpeEventId;
      String defaultDeviceType = this.deviceType;
      String defaultToken = this.token;

      while (reader.hasNext()) {
        String name = reader.nextName();
        // A key whose value is JSON null is consumed and skipped, so the field keeps its starting
        // value and the field adapter never sees the null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "Dbguid":
            defaultDbguid = dbguidAdapter.read(reader);
            break;
          case "Eventid":
            defaultEventId = eventIdAdapter.read(reader);
            break;
          case "ChirpeEventId":
            defaultChirpeEventId = chirpeEventIdAdapter.read(reader);
            break;
          case "DeviceType":
            defaultDeviceType = deviceTypeAdapter.read(reader);
            break;
          case "Token":
            defaultToken = tokenAdapter.read(reader);
            break;
          // Unknown keys are skipped with their whole value, so {"Token":"t","Extra":{"a":1}}
          // yields only Token set and parsing continues.
          default:
            reader.skipValue();
            break;
        }
      }

      // Consumes the closing brace; without it the reader would still be inside the object for the
      // next read.
      reader.endObject();
      return new AutoChirpeRegistration(
          defaultDbguid, defaultEventId, defaultChirpeEventId, defaultDeviceType, defaultToken);
    }
  }
}
