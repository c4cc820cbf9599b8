package a2z.Mobile.BaseMultiEvent.rewrite.session.list

/**
 * Used to send a event that should be shown an an alert, with the message provided
 * @property message a message to show to the user
 */
data class AlertEvent(val message: String)
