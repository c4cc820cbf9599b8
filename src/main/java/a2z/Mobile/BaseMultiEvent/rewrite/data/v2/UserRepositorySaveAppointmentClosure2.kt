/*
 * A suspending function object taking a CoroutineScope; it ignores the scope and always returns
 * false.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import kotlinx.coroutines.CoroutineScope

internal class UserRepositorySaveAppointmentClosure2 : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = false
}
