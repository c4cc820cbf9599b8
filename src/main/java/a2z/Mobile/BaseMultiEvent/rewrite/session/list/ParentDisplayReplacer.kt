package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import java.util.function.UnaryOperator

/**
 * Creates a function that will map a single [SessionListDisplay], if it matches [SessionListDisplay.sessionId]
 * will be mapped to the [replacement].
 */
internal class ParentDisplayReplacer(private val replacement: SessionListDisplay) : UnaryOperator<SessionListDisplay> {
  override fun apply(t: SessionListDisplay): SessionListDisplay {
    return mapToParent(t);
  }

  fun mapToParent(parentDisplay: SessionListDisplay): SessionListDisplay {
    return if (parentDisplay.sessionId == replacement.sessionId) {
      replacement
    } else {
      parentDisplay
    }
  }
}
