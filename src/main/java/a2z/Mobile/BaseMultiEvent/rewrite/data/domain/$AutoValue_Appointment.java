/*
 * Holds an appointment of twenty properties and converts it to and from JSON with Gson. The
 * constructor forwards every argument, in the same order, to the superclass constructor.
 * AppointmentTypeAdapter asks the Gson instance once, at construction, for one adapter per
 * property. write then streams an Appointment as one JSON object with fixed key names. read walks
 * an object's keys in any order, fills local variables and hands them to the AutoValue_Appointment
 * constructor. write emits exactly the keys that read looks for, so a written object supplies
 * every property read expects.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Appointment extends $$AutoValue_Appointment {

    /**
     * Several neighbouring parameters share a type, such as startTime and endTime or senderId and
     * recipientId, so swapping two of them still compiles. Keep the order aligned with the
     * superclass constructor's parameters.
     */
    $AutoValue_Appointment (
            Integer id,
            String date,
            String startTime,
            String endTime,
            String title,
            String location,
            Integer senderId,
            Integer recipientId,
            String sender,
            String recipient,
            String senderType,
            String recipientType,
            Integer status,
            Integer HBPAppointment,
            String tableType,
            String message,
            String notes,
            Boolean synced,
            Boolean local,
            Integer rowId
            ) {
        super(
                id,
                date,
                startTime,
                endTime,
                title,
                location,
                senderId,
                recipientId,
                sender,
                recipient,
                senderType,
                recipientType,
                status,
                HBPAppointment,
                tableType,
                message,
                notes,
                synced,
                local,
                rowId
                );
    }

    /**
     * Maps an Appointment to a JSON object with capitalised keys, plus "_id" for rowId. read
     * copies the default fields into locals before parsing, so one adapter instance can serve
     * repeated reads without carrying values from one call to the next.
     */
    public static final class AppointmentTypeAdapter extends TypeAdapter<Appointment> {
        /**
         * These fields are the defaults a property keeps when its key is absent or its value is
         * JSON null. read copies them at the start of every call, and the shown code never assigns
         * them again, so every default is null.
         */
        private Integer id = null;
        private String date = null;
        private String startTime = null;
        private String endTime = null;
        private String title = null;
        private String location = null;
        private Integer senderId = null;
        private Integer recipientId = null;
        private String sender = null;
        private String recipient = null;
        private String senderType = null;
        private String recipientType = null;
        private Integer status = null;
        private Integer hbpAppointment = null;
        private String tableType = null;
        private String message = null;
        private String notes = null;
        private Boolean synced = null;
        private Boolean local = null;
        private Integer rowId = null;
        /**
         * There is one delegate per property, resolved in the constructor. Because they come from
         * gson.getAdapter, any adapter registered on that Gson for Integer, String or Boolean is
         * the one used here.
         */
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> dateAdapter;
        private final TypeAdapter<String> startTimeAdapter;
        private final TypeAdapter<String> endTimeAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> locationAdapter;
        private final TypeAdapter<Integer> senderIdAdapter;
        private final TypeAdapter<Integer> recipientIdAdapter;
        private final TypeAdapter<String> senderAdapter;
        private final TypeAdapter<String> recipientAdapter;
        private final TypeAdapter<String> senderTypeAdapter;
        private final TypeAdapter<String> recipientTypeAdapter;
        private final TypeAdapter<Integer> statusAdapter;
        private final TypeAdapter<Integer> hbpAppointmentAdapter;
        private final TypeAdapter<String> tableTypeAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> notesAdapter;
        private final TypeAdapter<Boolean> syncedAdapter;
        private final TypeAdapter<Boolean> localAdapter;
        private final TypeAdapter<Integer> rowIdAdapter;
        /**
         * Resolves all twenty delegates up front so that write and read do no lookups. The gson
         * argument must be non-null, because each line calls a method on it.
         */
        public AppointmentTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.dateAdapter = gson.getAdapter(String.class);
            this.startTimeAdapter = gson.getAdapter(String.class);
            this.endTimeAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.locationAdapter = gson.getAdapter(String.class);
            this.senderIdAdapter = gson.getAdapter(Integer.class);
            this.recipientIdAdapter = gson.getAdapter(Integer.class);
            this.senderAdapter = gson.getAdapter(String.class);
            this.recipientAdapter = gson.getAdapter(String.class);
            this.senderTypeAdapter = gson.getAdapter(String.class);
            this.recipientTypeAdapter = gson.getAdapter(String.class);
            this.statusAdapter = gson.getAdapter(Integer.class);
            this.hbpAppointmentAdapter = gson.getAdapter(Integer.class);
            this.tableTypeAdapter = gson.getAdapter(String.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.notesAdapter = gson.getAdapter(String.class);
            this.syncedAdapter = gson.getAdapter(Boolean.class);
            this.localAdapter = gson.getAdapter(Boolean.class);
            this.rowIdAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Emits keys in a fixed order, ID first and _id last, each value going through its
         * delegate. A null Appointment becomes a bare JSON null, not an empty object. A null
         * property is written through the delegate's null handling, so whether its key shows as
         * null or is dropped depends on the writer's serialize-nulls setting.
         */
        @Override
        public void write(JsonWriter writer, Appointment object) throws IOException {
            if (object == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("ID");
            idAdapter.write(writer, object.getId());
            writer.name("Date");
            dateAdapter.write(writer, object.getDate());
            writer.name("StartTime");
            startTimeAdapter.write(writer, object.getStartTime());
            writer.name("EndTime");
            endTimeAdapter.write(writer, object.getEndTime());
            writer.name("Title");
            titleAdapter.write(writer, object.getTitle());
            writer.name("Location");
            locationAdapter.write(writer, object.getLocation());
            writer.name("SenderID");
            senderIdAdapter.write(writer, object.getSenderId());
            writer.name("RecipientID");
            recipientIdAdapter.write(writer, object.getRecipientId());
            writer.name("Sender");
            senderAdapter.write(writer, object.getSender());
            writer.name("Recipient");
            recipientAdapter.write(writer, object.getRecipient());
            writer.name("SenderType");
            senderTypeAdapter.write(writer, object.getSenderType());
            writer.name("RecipientType");
            recipientTypeAdapter.write(writer, object.getRecipientType());
            writer.name("Status");
            statusAdapter.write(writer, object.getStatus());
            // The JSON key is HBPAppointment while the getter is getHbpAppointment. read maps the
            // same key back to hbpAppointment.
            writer.name("HBPAppointment");
            hbpAppointmentAdapter.write(writer, object.getHbpAppointment());
            writer.name("TableType");
            tableTypeAdapter.write(writer, object.getTableType());
            writer.name("Message");
            messageAdapter.write(writer, object.getMessage());
            writer.name("Notes");
            notesAdapter.write(writer, object.getNotes());
            writer.name("Synced");
            syncedAdapter.write(writer, object.getSynced());
            writer.name("Local");
            localAdapter.write(writer, object.getLocal());
            // rowId travels under the key _id and read looks for that same key, so renaming only
            // one side breaks the round trip.
            writer.name("_id");
            rowIdAdapter.write(writer, object.getRowId());
            writer.endObject();
        }

        /**
         * Returns null for a top-level JSON null. Example: {"Status":2,"Title":null,"Foo":[1]}
         * gives status 2, leaves title at its null default, skips Foo, and every other property
         * stays null.
         */
        @Override
        public Appointment read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            Integer id = this.id;
            String date = this.date;
            String startTime = this.startTime;
            String endTime = this.endTime;
            String title = this.title;
            String location = this.location;
            Integer senderId = this.senderId;
            Integer recipientId = this.recipientId;
            String sender = this.sender;
            String recipient = this.recipient;
            String senderType = this.senderType;
            String recipientType = this.recipientType;
            Integer status = this.status;
            Integer hbpAppointment = this.hbpAppointment;
            String tableType = this.tableType;
            String message = this.message;
            String notes = this.notes;
            Boolean synced = this.synced;
            Boolean local = this.local;
            Integer rowId = this.rowId;
            // If a key appears twice, the later value wins, because each case simply overwrites
            // its local.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // The JSON null must be consumed before continue, or the reader would stay
                // positioned on it. The property keeps its default instead of being set through
                // the delegate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive, so keys such as "id" or "Id" fall to the
                // default branch and are skipped.
                switch (_name) {
                    case "ID": {
                        id = idAdapter.read(reader);
                        break;
                    }
                    case "Date": {
                        date = dateAdapter.read(reader);
                        break;
                    }
                    case "StartTime": {
                        startTime = startTimeAdapter.read(reader);
                        break;
                    }
                    case "EndTime": {
                        endTime = endTimeAdapter.read(reader);
                        break;
                    }
                    case "Title": {
                        title = titleAdapter.read(reader);
                        break;
                    }
                    case "Location": {
                        location = locationAdapter.read(reader);
                        break;
                    }
                    case "SenderID": {
                        senderId = senderIdAdapter.read(reader);
                        break;
                    }
                    case "RecipientID": {
                        recipientId = recipientIdAdapter.read(reader);
                        break;
                    }
                    case "Sender": {
                        sender = senderAdapter.read(reader);
                        break;
                    }
                    case "Recipient": {
                        recipient = recipientAdapter.read(reader);
                        break;
                    }
                    case "SenderType": {
                        senderType = senderTypeAdapter.read(reader);
                        break;
                    }
                    case "RecipientType": {
                        recipientType = recipientTypeAdapter.read(reader);
                        break;
                    }
                    case "Status": {
                        status = statusAdapter.read(reader);
                        break;
                    }
                    case "HBPAppointment": {
                        hbpAppointment = hbpAppointmentAdapter.read(reader);
                        break;
                    }
                    case "TableType": {
                        tableType = tableTypeAdapter.read(reader);
                        break;
                    }
                    case "Message": {
                        message = messageAdapter.read(reader);
                        break;
                    }
                    case "Notes": {
                        notes = notesAdapter.read(reader);
                        break;
                    }
                    case "Synced": {
                        synced = syncedAdapter.read(reader);
                        break;
                    }
                    case "Local": {
                        local = localAdapter.read(reader);
                        break;
                    }
                    case "_id": {
                        rowId = rowIdAdapter.read(reader);
                        break;
                    }
                    // Unknown keys have their whole value skipped, nested objects and arrays
                    // included, so extra keys in the input do not break parsing.
                    default: {
                        reader.skipValue();
                    }
                }
            }
            // Consumes the closing brace. Without it, an enclosing reader, for example one walking
            // an array of appointments, would be left out of step.
            reader.endObject();
            // The locals are passed by position. When adding a property, keep this order in step
            // with the AutoValue_Appointment constructor's parameters.
            return new AutoValue_Appointment(
                    id,
                    date,
                    startTime,
                    endTime,
                    title,
                    location,
                    senderId,
                    recipientId,
                    sender,
                    recipient,
                    senderType,
                    recipientType,
                    status,
                    hbpAppointment,
                    tableType,
                    message,
                    notes,
                    synced,
                    local,
                    rowId
                    );
        }

    }

}
