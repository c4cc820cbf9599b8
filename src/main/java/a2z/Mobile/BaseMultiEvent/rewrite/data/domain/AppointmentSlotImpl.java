/*
 * Gson serialization for AppointmentSlot, together with the concrete class that the reader builds.
 * write emits the ten getters under fixed JSON names. read collects those names into locals and
 * passes them to the AppointmentSlotImpl constructor, which forwards them unchanged to
 * AppointmentPost. The adapter keeps one delegate adapter per field, each taken from the Gson
 * instance given at construction, so the String and Integer handling of that Gson applies to every
 * field.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AppointmentSlotImpl extends AppointmentPost {

  AppointmentSlotImpl(String coID, String appointmentType, String id, String startTime, Integer status, String boothID, String notes, String endTime, String title, String message) {
    super(coID, appointmentType, id, startTime, status, boothID, notes, endTime, title, message);
  }

  public static final class AppointmentSlotTypeAdapter extends TypeAdapter<AppointmentSlot> {
    private final TypeAdapter<String> coIDAdapter;
    private final TypeAdapter<String> appointmentTypeAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<String> startTimeAdapter;
    private final TypeAdapter<Integer> statusAdapter;
    private final TypeAdapter<String> boothIDAdapter;
    private final TypeAdapter<String> notesAdapter;
    private final TypeAdapter<String> endTimeAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> messageAdapter;

    /**
     * Nine fields use the String adapter and Status uses the Integer adapter; each lookup goes
     * through the same gson.
     */
    public AppointmentSlotTypeAdapter(Gson gson) {
      this.coIDAdapter = gson.getAdapter(String.class);
      this.appointmentTypeAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(String.class);
      this.startTimeAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(Integer.class);
      this.boothIDAdapter = gson.getAdapter(String.class);
      this.notesAdapter = gson.getAdapter(String.class);
      this.endTimeAdapter = gson.getAdapter(String.class);
      this.titleAdapter = gson.getAdapter(String.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    /**
     * A null slot is written as a JSON null. Otherwise all ten names are written in fixed order,
     * each value through its delegate adapter.
     */
    @Override public void write(JsonWriter out, AppointmentSlot object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("CoID");
      coIDAdapter.write(out, object.getCoId());
      out.name("AppointmentType");
      appointmentTypeAdapter.write(out, object.getAppointmentType());
      out.name("Id");
      idAdapter.write(out, object.getId());
      out.name("StartTime");
      startTimeAdapter.write(out, object.getStartTime());
      out.name("Status");
      statusAdapter.write(out, object.getStatus());
      out.name("BoothID");
      boothIDAdapter.write(out, object.getBoothId());
      out.name("Notes");
      notesAdapter.write(out, object.getNotes());
      out.name("EndTime");
      endTimeAdapter.write(out, object.getEndTime());
      out.name("Title");
      titleAdapter.write(out, object.getTitle());
      out.name("Message");
      messageAdapter.write(out, object.getMessage());
      out.endObject();
    }

    /**
     * A JSON null gives a null slot; any field missing from the object stays null.
     */
    @Override public AppointmentSlot read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String coID = null;
      String appointmentType = null;
      String id = null;
      String startTime = null;
      Integer status = null;
      String boothID = null;
      String notes = null;
      String endTime = null;
      String title = null;
      String message = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A member whose value is JSON null is consumed and leaves its local null, so
        // {"Status":null} reads the same as having no Status key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Each matched case reads its value and continues the loop, so only names outside the ten
        // reach skipValue.
        switch (_name) {
          case "CoID":
            coID = this.coIDAdapter.read(in);
            continue;
          case "AppointmentType":
            appointmentType = this.appointmentTypeAdapter.read(in);
            continue;
          case "Id":
            id = this.idAdapter.read(in);
            continue;
          case "StartTime":
            startTime = this.startTimeAdapter.read(in);
            continue;
          case "Status":
            status = this.statusAdapter.read(in);
            continue;
          case "BoothID":
            boothID = this.boothIDAdapter.read(in);
            continue;
          case "Notes":
            notes = this.notesAdapter.read(in);
            continue;
          case "EndTime":
            endTime = this.endTimeAdapter.read(in);
            continue;
          case "Title":
            title = this.titleAdapter.read(in);
            continue;
          case "Message":
            message = this.messageAdapter.read(in);
            continue;
        }
        // Skips the value of an unknown name: {"Id":"7","Extra":[1,2]} gives id "7" and discards
        // the array.
        in.skipValue();
      }
      in.endObject();
      // A slot is built even when every field is null, as for an input of {}.
      return new AppointmentSlotImpl(coID, appointmentType, id, startTime, status, boothID, notes, endTime, title, message);
    }
  }
}
