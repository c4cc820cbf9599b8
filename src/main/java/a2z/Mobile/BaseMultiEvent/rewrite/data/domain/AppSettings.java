/*
 * Hands the AutoValue_AppSettings constructor to an AppSettingsQueries factory and exposes that
 * factory's row mapper as an RxJava Function from Cursor to AppSettings.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;
import android.os.Parcelable;

import io.reactivex.functions.Function;

public abstract class AppSettings implements AppSettingsModel, Parcelable {

    public static final AppSettingsQueries<AppSettings> FACTORY = new AppSettingsQueries<>(AutoValue_AppSettings::new);

    public static final Function<Cursor, AppSettings> CURSOR_MAPPER = FACTORY.mapper()::map;

}
