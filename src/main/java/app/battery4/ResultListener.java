/*
 * Receives a loaded list of any element type and, separately, a completion signal.
 */
package app.battery4;

import java.util.List;

public interface ResultListener {
  void onListLoaded(List<?> dataList);

  void onComplete();
}
