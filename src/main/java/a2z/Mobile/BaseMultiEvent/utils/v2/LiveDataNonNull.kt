/*
 * Provides a MutableLiveData whose value is set at construction and read as non-null.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.MutableLiveData

class LiveDataNonNull<T : Any>(value: T) : MutableLiveData<T>() {
    init {
        setValue(value)
    }

    override fun getValue(): T {
        // If a null value is later posted, this throws.
        return super.getValue()!!
    }
}
