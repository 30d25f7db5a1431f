/*
 * Predicate over SuspiciousAppData that runs one of five restriction checks, chosen by mode,
 * through its owning SuspiciousAppsUtil. filterSuspiciousApps builds these and chains them onto a
 * stream.
 */
package suspicious;

import com.samsung.android.sm.cleaner.data.SuspiciousAppData;

import java.util.function.Predicate;

public final class SuspiciousAppFilter implements Predicate {
	public final int mode;
	public final SuspiciousAppsUtil owner;

	public SuspiciousAppFilter(SuspiciousAppsUtil suspiciousAppsUtil, int mode) {
		this.mode = mode;
		this.owner = suspiciousAppsUtil;
	}

	@Override
	public final boolean test(Object item) {
		// 0 = not background-restricted, 1 = not doze-restricted, 2 = restrictable, 3 =
		// doze-restricted, any other mode = not restrictable.
		switch (this.mode) {
			case 0:
				SuspiciousAppData suspiciousAppData = (SuspiciousAppData) item;
				return !this.owner.restrictionUtil.isBackgroundRestricted(suspiciousAppData.uniqueId, suspiciousAppData.pkgName);
			case 1:
				SuspiciousAppData suspiciousAppData2 = (SuspiciousAppData) item;
				return !this.owner.restrictionUtil.isDozeRestricted(suspiciousAppData2.uniqueId, suspiciousAppData2.pkgName);
			case 2:
				return !this.owner.isNotRestrictable((SuspiciousAppData) item);
			case 3:
				SuspiciousAppData suspiciousAppData3 = (SuspiciousAppData) item;
				return this.owner.restrictionUtil.isDozeRestricted(suspiciousAppData3.uniqueId, suspiciousAppData3.pkgName);
			default:
				return this.owner.isNotRestrictable((SuspiciousAppData) item);
		}
	}
}
