/*
 * Tells the diff list adapter that two session rows are the same item when their session ids
 * match.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.utils.v2.DiffListAdapter

class SessionDiffCallback : DiffListAdapter.DiffCallback<SessionListDisplay>() {
     override fun isItemEqual(oldItem: SessionListDisplay, newItem: SessionListDisplay): Boolean {
        return oldItem.sessionId == newItem.sessionId
    }
}
