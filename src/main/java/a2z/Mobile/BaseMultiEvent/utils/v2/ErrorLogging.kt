package a2z.Mobile.BaseMultiEvent.utils.v2

val errorHandler = { throwable: Throwable ->
    c.a.a.d(throwable)
    Unit
}
