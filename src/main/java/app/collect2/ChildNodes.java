/*
 * Gives two kinds of object one child-listing interface, choosing the behaviour by the integer
 * passed to the constructor. Kind 0 takes a PrefsHolder and builds a new list holding toNode() of
 * each of its children. Any other kind returns a ChildSource's own child collection, or an empty
 * list.
 */
package app.collect2;

import java.util.ArrayList;
import java.util.Collection;

import app.collections.CollectionExtensions;
import app.collections.CollectionUtils;
import app.graph.ChildSelector;
import app.nodes.ChildSource;
import app.prefs.PrefsHolder;

public final class ChildNodes implements ChildSelector {

  public static final ChildNodes INSTANCE = new ChildNodes(0);

  /**
   * Selects the branch in getChildren; the shared INSTANCE uses kind 0.
   */
  public final int kind;

  public ChildNodes(int kind) {
    this.kind = kind;
  }

  @Override
  public final Iterable getChildren(Object obj) {
    switch (this.kind) {
      case 0: {
        PrefsHolder prefsHolder = (PrefsHolder) obj;
        int defaultLimit = ConfigDefaults.defaultLimit;
        Collection children =
          prefsHolder.getChildren();
        // Presizes the result list from the child collection through the helper, passing 10 as its
        // default.
        ArrayList arrayList = new ArrayList
          (CollectionExtensions.collectionSizeOrDefault(children, 10));
        for (PrefsHolder child :
            (Iterable<PrefsHolder>) children) {
          arrayList.add(child.toNode());
        }
        return arrayList;
      }
      default: {
        // a null source has no children
        ChildSource source = (ChildSource) obj;
        if (source != null) {
          Collection children = source.getChildren();
          // A null child collection is handled the same way as a null source.
          if (children != null) {
            return children;
          }
        }
        return CollectionUtils.emptyList();
      }
    }
  }
}
