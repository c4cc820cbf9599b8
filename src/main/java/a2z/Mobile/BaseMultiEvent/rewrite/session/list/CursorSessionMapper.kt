/*
 * Maps each row of the session-dates query to a SessionDateDisplay, applied per row through
 * mapToList.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import android.database.Cursor
import io.reactivex.functions.Function

internal object CursorSessionMapper : Function<Cursor, SessionDateDisplay> {

  override fun apply(t: Cursor): SessionDateDisplay {
    return mapCursor(t)
  }

  fun mapCursor(cursor: Cursor): SessionDateDisplay {
    // Columns are read by position: index 1 holds the id, index 0 the label.
    val id = cursor.getInt(1)
    val dateLabel = cursor.getString(0);
    return SessionDateDisplay(id, dateLabel)
  }
}
