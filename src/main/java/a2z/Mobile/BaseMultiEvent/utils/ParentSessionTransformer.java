package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ParentSession;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a list of sessions into parent sessions. When grouping, a session whose ParentSessionID
 * names a top-level session of the list goes into that session's children; every other session
 * is a parent of its own. Without grouping every session is a parent without children. The order of
 * the list is kept.
 */
public final class ParentSessionTransformer implements ObservableTransformer<List<Session>, List<ParentSession>> {
  private final boolean shouldGroup;

  public ParentSessionTransformer(boolean shouldGroup) {
    this.shouldGroup = shouldGroup;
  }

  @Override
  public ObservableSource<List<ParentSession>> apply(Observable<List<Session>> upstream) {
    return upstream.map(this::toParents);
  }

  private List<ParentSession> toParents(List<Session> sessions) {
    Map<Integer, Session> byId = new LinkedHashMap<>();
    for (Session session : sessions) {
      byId.put(session.getSessionId(), session);
    }

    Map<Integer, List<Session>> children = new LinkedHashMap<>();
    List<Session> parents = new ArrayList<>();
    for (Session session : sessions) {
      int parentId = session.getParentSessionId();
      if (shouldGroup && !isTopLevel(session, byId) && isTopLevel(byId.get(parentId), byId)) {
        List<Session> siblings = children.get(parentId);
        if (siblings == null) {
          siblings = new ArrayList<>();
          children.put(parentId, siblings);
        }
        siblings.add(session);
      } else {
        parents.add(session);
      }
    }

    List<ParentSession> result = new ArrayList<>(parents.size());
    for (Session parent : parents) {
      List<Session> childList = children.get(parent.getSessionId());
      result.add(ParentSession.builder()
          .setSession(parent)
          .setChildSessions(childList == null ? new ArrayList<>() : childList)
          .build2());
    }
    return result;
  }

  private static boolean isTopLevel(Session session, Map<Integer, Session> byId) {
    int parentId = session.getParentSessionId();
    return parentId == 0 || parentId == session.getSessionId() || !byId.containsKey(parentId);
  }
}
