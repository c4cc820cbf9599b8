package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import java.util.function.UnaryOperator

/**
 * Creates a function that will map a single [SessionListDisplay], if it matches [SessionListDisplay.sessionId]
 * will be mapped into a new instance which replaces matching children by their session id, for
 * *children* with a matching [SessionListDisplay.sessionId], will be replaced with [replacement]
 */
internal class ChildDisplayReplacer(private val parentSessionId: Int, private val replacement: SessionListDisplay) : UnaryOperator<SessionListDisplay> {
  override fun apply(t: SessionListDisplay): SessionListDisplay {
    return mapChildren(t);
  }

  fun mapChildren(parentDisplay: SessionListDisplay): SessionListDisplay {
    var childList = parentDisplay
    if (parentDisplay.sessionId == parentSessionId) {
      val children = parentDisplay.children.toMutableList()
      children.replaceAll { child ->
        if (child.sessionId == replacement.sessionId) {
          replacement
        } else {
          child
        }
      }
      childList = parentDisplay.copy(children = children)
    }
    return childList;
  }
}
