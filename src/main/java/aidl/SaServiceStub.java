/*
 * Abstract Binder base for the service interface, with a zero flag constant.
 */
package aidl;

import android.os.Binder;

public abstract class SaServiceStub extends Binder implements SaServiceInterface
{
	public static final int DEFAULT_FLAG = 0;


}
