/*
 * Builds appointment records for callers that hold an AppointmentRecord.AppointmentCreator.
 * Callers use the shared INSTANCE and pass every column value to create, which hands them
 * unchanged to AutoValue_Appointment. The class keeps no state, so one instance serves every
 * caller.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class AppointmentFactory implements AppointmentRecord.AppointmentCreator {
    public static final AppointmentFactory INSTANCE = new AppointmentFactory();

    private AppointmentFactory() {
    }

    @Override
    public final AppointmentRecord create(Integer id, String date, String startTime, String endTime, String title, String location, Integer senderId, Integer recipientId, String sender, String recipient, String senderType, String recipientType, Integer status, Integer hbpAppointment, String tableType, String message, String notes, Boolean synced, Boolean local, Integer rowId) {
        return new AutoValue_Appointment(id, date, startTime, endTime, title, location, senderId, recipientId, sender, recipient, senderType, recipientType, status, hbpAppointment, tableType, message, notes, synced, local, rowId);
    }
}
