/*
 * Gson adapter factory that sends seven domain types to their own adapters. The raw type is tested
 * with isAssignableFrom in the order listed, so a subtype of a listed class gets that class's
 * adapter, and the first match wins.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.LoginModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class DomainTypeAdapterFactory extends AdapterFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // The unchecked cast holds because the returned adapter is for a supertype of the requested
    // type, chosen by the isAssignableFrom test.
    if (Account.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) Account.typeAdapter(gson);
    if (LoginModel.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) LoginModel.typeAdapter(gson);
    if (Appointment.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) Appointment.typeAdapter(gson);
    if (AppointmentSlot.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) AppointmentSlot.createAdapter(gson);
    if (ChirpeEvent.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) ChirpeEvent.typeAdapter(gson);
    if (PersonalNote.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) PersonalNote.typeAdapter(gson);
    if (TokenJson.class.isAssignableFrom(rawType)) return (TypeAdapter<T>) TokenJson.typeAdapter(gson);
    // null means the requested type is none of the seven, which leaves the choice of adapter to
    // Gson.
    return null;
  }
}
