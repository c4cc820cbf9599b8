package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AppointmentSlot {
  public static TypeAdapter<AppointmentSlot> createAdapter(Gson gson) {
    return new AppointmentSlotImpl.AppointmentSlotTypeAdapter(gson);
  }

  abstract String coID();

  abstract String appointmentType();

  abstract String id();

  abstract String startTime();

  abstract Integer status();

  abstract String boothID();

  abstract String notes();

  abstract String endTime();

  abstract String title();

  abstract String message();
}
