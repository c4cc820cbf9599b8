/*
 * Orders show-special rows by company using String.compareTo, which is case-sensitive, so "Zeta"
 * sorts before "alpha".
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import java.util.Comparator

internal object CompanyComparator : Comparator<ShowSpecialDisplay> {
    override fun compare(o1: ShowSpecialDisplay, o2: ShowSpecialDisplay): Int {
        return compareCompany(o1, o2)
    }
    private fun compareCompany(a: ShowSpecialDisplay, b: ShowSpecialDisplay): Int {
        return a.company.compareTo(b.company)
    }
}
