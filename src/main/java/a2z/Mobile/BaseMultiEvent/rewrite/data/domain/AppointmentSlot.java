/*
 * Abstract JSON shape of an appointment slot with ten fields. createAdapter supplies the Gson
 * adapter from AppointmentSlotImpl, and the getters are package-private, so only this package
 * reads them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AppointmentSlot {
  public static TypeAdapter<AppointmentSlot> createAdapter(Gson gson) {
    return new AppointmentSlotImpl.AppointmentSlotTypeAdapter(gson);
  }

  abstract String getCoId();

  abstract String getAppointmentType();

  abstract String getId();

  abstract String getStartTime();

  abstract Integer getStatus();

  abstract String getBoothId();

  abstract String getNotes();

  abstract String getEndTime();

  abstract String getTitle();

  abstract String getMessage();
}
