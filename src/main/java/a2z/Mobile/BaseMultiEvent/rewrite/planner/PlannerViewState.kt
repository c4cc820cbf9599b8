/*
 * Planner screen state. The defaults give a blank appointment that is not marked new and has no
 * contact email.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.planner

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.storage.Appointment

data class PlannerViewState(
        val appointment: Appointment = Appointment(),
        val newAppt: Boolean = false,
        val contactEmail: String? = null
)
