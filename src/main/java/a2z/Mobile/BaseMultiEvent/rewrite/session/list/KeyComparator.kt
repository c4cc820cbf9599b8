/*
 * Compares items by SessionListDisplay startTime with compareValues, so a null start time sorts
 * first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import java.util.Comparator

class KeyComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    return compareValues((o1 as SessionListDisplay).startTime, (o2 as SessionListDisplay).startTime)
  }
}
