package a2z.Mobile.BaseMultiEvent.utils.v2

import android.arch.lifecycle.m

class LiveDataNonNull<T : Any>(value: T) : m<T>() {
    init {
        a(value)
    }

    override fun a(): T {
        return super.a()!!
    }
}
