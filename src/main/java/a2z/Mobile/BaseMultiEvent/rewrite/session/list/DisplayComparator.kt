/*
 * Orders session displays by start time, breaking ties by end time, using the raw differences as
 * the result.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import java.util.Comparator

internal object DisplayComparator : Comparator<SessionListDisplay> {
  override fun compare(e1: SessionListDisplay, e2: SessionListDisplay): Int {
    return if (e1.startTime != null &&
        e1.endTime != null &&
        e2.startTime != null &&
        e2.endTime != null) {
      if (e1.startTime!!.equals(e2.startTime)) {
        (e1.endTime!! - e2.endTime!!).toInt()
      } else {
        (e1.startTime!! - e2.startTime!!).toInt()
      }
    } else {
      // If either display lacks a start or end time, the pair counts as equal.
      0
    }
  }
}
