/*
 * Turns each anomaly record it is handed into a detection record and passes that to
 * AnomalyAppLoader for handling. The package uid, anomaly type, detail and category are copied
 * across unchanged. The previous classification is looked up in the store's map under the key
 * AnomalyClassification.keyOf builds. The listed flag is set when that same key appears in either
 * the whitelist or the blacklist.
 */
package app.anomaly2;

import app.anomaly.AnomalyAppLoader;
import classification.AnomalyClassification;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;

import java.util.Set;
import java.util.function.Consumer;

public final class AnomalyDataConsumer implements Consumer {
   public final AnomalyNotificationService service;
   public final Set whitelist;
   public final Set blacklist;
   public final AnomalyClassification store;

   public AnomalyDataConsumer(AnomalyNotificationService service, AnomalyClassification store, Set whitelist, Set blacklist) {
      this.service = service;
      this.store = store;
      this.whitelist = whitelist;
      this.blacklist = blacklist;
   }


   @Override
   public final void accept(Object o) {
      // The consumer is untyped, so the cast throws ClassCastException for anything that is not an
      // AnomalyAppData.
      AnomalyAppData anomalyAppData = (AnomalyAppData) o;
      int defaultType = AnomalyNotificationService.DEFAULT_TYPE;
      AnomalyDetectionData anomalyDetectionData = new AnomalyDetectionData(anomalyAppData.getPkgUid());
      anomalyDetectionData.anomalyType = anomalyAppData.anomalyType;
      anomalyDetectionData.detail = anomalyAppData.detail;
      anomalyDetectionData.category = anomalyAppData.category;
      String prefKey = AnomalyClassification.keyOf(anomalyAppData);
      Integer prevType = (Integer) this.store.classifications.get(AnomalyClassification.keyOf(anomalyAppData));
      // -1 marks a package with no stored classification; a stored value of 2, for example, is
      // passed through as 2.
      anomalyDetectionData.prevType = prevType != null ? prevType : -1;
      // Membership in either set gives true, and which set matched is not recorded.
      anomalyDetectionData.listed = this.whitelist.contains(prefKey) || this.blacklist.contains(prefKey);
      new AnomalyAppLoader().handleDetection(this.service.context, anomalyDetectionData);
   }
}
