/*
 * Builds the ordered lists of item ids and of level ids once, at class load. The property,
 * feature-version and platform checks run a single time here, so the lists stay fixed for the
 * process. The two item lists share one id order and the same conditions. The primary list also
 * puts 910 first and 4310 after 2210. The level ids run from 1 to 10, with a low subset and a high
 * subset.
 */
package dashboard.model;

import java.util.ArrayList;

import app.compat.BuildVersion;
import app.compat.DcFeatureConfig;
import app.backup.SupportUtils;

public abstract class ItemIdLists {
    public static final ArrayList<Integer> primaryItemIds;
    public static final ArrayList<Integer> highLevelIds;
    public static final ArrayList<Integer> levelIds;
    public static final ArrayList<Integer> lowLevelIds;
    public static final ArrayList<Integer> secondaryItemIds;

    static {
        ArrayList primaryList = new ArrayList();
        primaryItemIds = primaryList;
        ArrayList secondaryList = new ArrayList();
        secondaryItemIds = secondaryList;
        levelIds = new ArrayList();
        lowLevelIds = new ArrayList();
        highLevelIds = new ArrayList();
        primaryList.add(910);
        primaryList.add(3110);
        // 3210 is left out when this property reads as enabled; the same check is repeated for the
        // secondary list.
        if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            primaryItemIds.add(3210);
        }
        primaryItemIds.add(1110);
        primaryItemIds.add(1210);
        if (SupportUtils.isVersionAtLeast180000()) {
            primaryItemIds.add(1310);
            primaryItemIds.add(1410);
        }
        // The comparison is strict, so a platform value of exactly 140100 leaves 2210 out.
        if (BuildVersion.getPlatformInt() > 140100) {
            primaryItemIds.add(2210);
        }
        primaryItemIds.add(4310);
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            primaryItemIds.add(5110);
        }
        primaryItemIds.add(4410);
        if (SupportUtils.isVersionAtLeast170500()) {
            primaryItemIds.add(4510);
        }
        if (SupportUtils.isVersionAtLeast180000()) {
            primaryItemIds.add(5250);
            primaryItemIds.add(5350);
        }
        primaryItemIds.add(6150);
        // With every condition passing, the secondary list holds 13 ids and the primary 15; with
        // none passing, they hold 5 and 7.
        secondaryList.add(3110);
        if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            secondaryList.add(3210);
        }
        secondaryList.add(1110);
        secondaryList.add(1210);
        if (SupportUtils.isVersionAtLeast180000()) {
            secondaryList.add(1310);
            secondaryList.add(1410);
        }
        if (BuildVersion.getPlatformInt() > 140100) {
            secondaryList.add(2210);
        }
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            secondaryList.add(5110);
        }
        secondaryList.add(4410);
        if (SupportUtils.isVersionAtLeast170500()) {
            secondaryList.add(4510);
        }
        if (SupportUtils.isVersionAtLeast180000()) {
            secondaryList.add(5250);
            secondaryList.add(5350);
        }
        secondaryList.add(6150);
        ArrayList arrayList3 = levelIds;
        arrayList3.add(1);
        arrayList3.add(2);
        arrayList3.add(3);
        arrayList3.add(4);
        arrayList3.add(5);
        arrayList3.add(6);
        arrayList3.add(7);
        // 6 and 7 also go into the low list, the last two of the first seven levels.
        ArrayList arrayList4 = lowLevelIds;
        arrayList4.add(6);
        arrayList4.add(7);
        arrayList3.add(8);
        arrayList3.add(9);
        arrayList3.add(10);
        // 8 to 10 form the high list, and levelIds still ends in order 1 to 10 because they are
        // added after 7.
        ArrayList arrayList5 = highLevelIds;
        arrayList5.add(8);
        arrayList5.add(9);
        arrayList5.add(10);
    }
}
