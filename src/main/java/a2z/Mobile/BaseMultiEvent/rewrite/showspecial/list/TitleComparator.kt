/*
 * Orders show-special rows by title using String.compareTo, which is case-sensitive, so "Zoo"
 * sorts before "apple".
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import java.util.Comparator

internal object TitleComparator : Comparator<ShowSpecialDisplay> {
    override fun compare(o1: ShowSpecialDisplay, o2: ShowSpecialDisplay): Int {
        return compareTitle(o1, o2)
    }
    private fun compareTitle(a: ShowSpecialDisplay, b: ShowSpecialDisplay): Int {
        return a.title.compareTo(b.title)
    }
}
