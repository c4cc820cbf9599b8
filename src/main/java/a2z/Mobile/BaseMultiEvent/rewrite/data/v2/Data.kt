/*
 * Generic wrapper whose Records field holds a payload of any type T.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class Data<T>(val Records: T)
