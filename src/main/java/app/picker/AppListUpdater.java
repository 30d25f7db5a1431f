/*
 * update collects each item's AppInfo into a set and removes from entries every key absent from
 * that set. It then maps every item through snapshotState into a new list that keeps the input
 * order.
 */
package app.picker;

import androidx.compose.runtime.a2_2;
import androidx.picker.model.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import collections.AnimationSource;
import collections.FloatListsKt;

import functions.Mapper;

import apps.AppEntry;
import apps.AppEntryItem;

import rows.AppListItem;

// Maps app entries to list items and drops stored entries of apps no longer listed
public final class AppListUpdater {
  public final a2_2 snapshotState;
  /**
   * Insertion-ordered map keyed by AppInfo; update removes keys whose app is no longer among the
   * items.
   */
  public final LinkedHashMap entries = new LinkedHashMap<>();

  public AppListUpdater(
    Mapper mapper
  ) {
    this.snapshotState =
      new a2_2(this, mapper);
  }

  public final ArrayList update(
    List items
  ) {
    ArrayList appInfos = new ArrayList<>(
      AnimationSource
        .collectionSizeOrDefault(items, 10)
    );
    Iterator iterator = items.iterator();

    while (iterator.hasNext()) {
      AppEntry item = (AppEntry) iterator.next();
      appInfos.add(item.getAppInfo());
    }

    Set itemSet = FloatListsKt.toSet(appInfos);
    LinkedHashMap entries = this.entries;
    Iterable keys = (Iterable) entries.keySet();
    ArrayList staleKeys = new ArrayList<>();

    // Stale keys are collected before removal, since removing while iterating the key set would
    // throw ConcurrentModificationException.
    for (Object key : keys) {
      if (!itemSet.contains((AppInfo) key)) {
        staleKeys.add(key);
      }
    }

    for (AppInfo key : (ArrayList<AppInfo>) staleKeys) {
      entries.remove(key);
    }

    ArrayList result = new ArrayList<>(
      AnimationSource
        .collectionSizeOrDefault(
          items,
          10
        )
    );

    // One result per item, in order; an empty list yields an empty result and empties entries.
    for (AppEntryItem item : (List<AppEntryItem>) items) {
      result.add((AppListItem) snapshotState.invoke(item));
    }

    return result;
  }
}
