// Stand-in for AndroidX Fragment: a piece of a screen with its own lifecycle and view, hosted by an activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
        View.OnCreateContextMenuListener {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    /** The highest state the fragment may reach (set by a transaction's setMaxLifecycle). */
    int mMaxState = RESUMED;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    String mTag;
    int mContainerId;
    int mFragmentId;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mDetached;
    boolean mFromLayout;
    boolean mHasMenu;
    boolean mMenuVisible = true;
    boolean mUserVisibleHint = true;
    boolean mRetainInstance;
    boolean mCalled;
    p0_2 mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Fragment mParentFragment;
    Fragment mTarget;
    int mTargetRequestCode;
    ViewGroup mContainer;
    public View mView;
    LayoutInflater mLayoutInflater;
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private LifecycleRegistry mViewLifecycle;
    private final LifecycleOwner mViewLifecycleOwner = () -> viewLifecycle();
    private boolean mCreatingView;
    private ViewModelStore mViewModelStore;

    public Fragment() {
    }

    public Fragment(int contentLayoutId) {
        mContentLayoutId = contentLayoutId;
    }

    private int mContentLayoutId;

    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            Fragment f = (Fragment) context.getClassLoader().loadClass(fname).getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    // ---- lifecycle owner, view models ----

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    private LifecycleRegistry viewLifecycle() {
        if (mViewLifecycle == null) {
            mViewLifecycle = new LifecycleRegistry(mViewLifecycleOwner);
        }
        return mViewLifecycle;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mView == null && mState < VIEW_CREATED && !mCreatingView) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return mViewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        Activity activity = getActivity();
        Application app = activity != null ? activity.getApplication() : null;
        return app != null ? ViewModelProvider.AndroidViewModelFactory.getInstance(app)
                : ViewModelProvider.NewInstanceFactory.getInstance();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        Activity activity = getActivity();
        if (activity != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, activity.getApplication());
        }
        return extras;
    }

    // ---- identity and state ----

    /** State saved from a fragment, handed to a new instance before it is added. */
    public static class SavedState implements android.os.Parcelable {
        final Bundle state;

        SavedState(Bundle state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeBundle(state);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(android.os.Parcel in) {
                return new SavedState(in.readBundle(SavedState.class.getClassLoader()));
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void setInitialSavedState(SavedState state) {
        if (mFragmentManager != null) {
            throw new IllegalStateException("Fragment already added");
        }
        mSavedFragmentState = state != null ? state.state : null;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final Bundle requireArguments() {
        if (mArguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    public final int getId() {
        return mFragmentId;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isInLayout() {
        return mFromLayout;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return mFragmentManager != null && mFragmentManager.isStateSaved();
    }

    public void setRetainInstance(boolean retain) {
        mRetainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return mRetainInstance;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        mHasMenu = hasMenu;
        if (mHost != null && isAdded() && !isHidden()) {
            mHost.invalidateOptionsMenu();
        }
    }

    public void setMenuVisibility(boolean visible) {
        mMenuVisible = visible;
    }

    public void setUserVisibleHint(boolean visible) {
        mUserVisibleHint = visible;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        mTarget = fragment;
        mTargetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return mTarget;
    }

    public final int getTargetRequestCode() {
        return mTargetRequestCode;
    }

    // ---- host access ----

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** The host activity; every app activity is an AppCompatActivity, so of this most derived fragment-host name. */
    public final q0_2 getActivity() {
        return (q0_2) mHost;
    }

    public final q0_2 requireActivity() {
        q0_2 activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Object getHost() {
        return mHost;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final k1_2 getFragmentManager() {
        return (k1_2) mFragmentManager;
    }

    /** Every manager is made by FragmentManager.create, so it is a k1_2 (all the manager's names at once). */
    public final k1_2 getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return (k1_2) mFragmentManager;
    }

    public final k1_2 requireFragmentManager() {
        return getParentFragmentManager();
    }

    public final k1_2 getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = FragmentManager.create(this);
            if (mHost != null) {
                mChildFragmentManager.attach(mHost, this);
            }
        }
        return (k1_2) mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public final Fragment requireParentFragment() {
        if (mParentFragment == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
        }
        return mParentFragment;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = onGetLayoutInflater(mSavedFragmentState);
        }
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            e.a_2<O> callback) {
        return ActivityResultLauncher.forFragment(this, contract, callback);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissions(permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    // ---- callbacks for subclasses ----

    public void onAttach(Context context) {
        mCalled = true;
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
        mCalled = true;
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentLayoutId != 0) {
            return inflater.inflate(mContentLayoutId, container, false);
        }
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onLowMemory() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    // ---- driven by FragmentManager ----

    void performAttach(p0_2 host, FragmentManager manager, Fragment parent) {
        mHost = host;
        mFragmentManager = manager;
        mParentFragment = parent;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.attach(host, this);
        }
        onAttach((Context) host);
        if (parent != null) {
            parent.onAttachFragment(this);
        }
        manager.dispatchOnAttach(this);
    }

    void performCreate(Bundle savedInstanceState) {
        mState = CREATED;
        onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(CREATED);
        }
    }

    void performCreateView(ViewGroup container, Bundle savedInstanceState) {
        mContainer = container;
        LayoutInflater inflater = getLayoutInflater();
        mCreatingView = true;
        mView = onCreateView(inflater, container, savedInstanceState);
        mCreatingView = false;
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            v3.ViewTreeLifecycle.set(mView, mViewLifecycleOwner);
            if (container != null && mView.getParent() == null) {
                container.addView(mView);
            }
            if (mHidden) {
                mView.setVisibility(View.GONE);
            }
            onViewCreated(mView, savedInstanceState);
        }
        mState = VIEW_CREATED;
        onActivityCreated(savedInstanceState);
        onViewStateRestored(savedInstanceState);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(VIEW_CREATED);
        }
    }

    void performStart() {
        mState = STARTED;
        onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(STARTED);
        }
    }

    void performResume() {
        mState = RESUMED;
        onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(STARTED);
        }
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        onPause();
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(VIEW_CREATED);
        }
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(CREATED);
        }
        if (mView != null) {
            viewLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        mState = CREATED;
        onDestroyView();
        if (mView != null && mContainer != null) {
            mContainer.removeView(mView);
        }
        mView = null;
        mViewLifecycle = null;
        mContainer = null;
        mLayoutInflater = null;
    }

    void performDestroy(boolean finalDestroy) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveHostState(INITIALIZING);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = INITIALIZING;
        onDestroy();
        if (finalDestroy && mViewModelStore != null) {
            mViewModelStore.clear();
        }
    }

    void performDetach() {
        onDetach();
        mHost = null;
        mFragmentManager = null;
        mParentFragment = null;
    }

    boolean performCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        if (!mHidden) {
            if (mHasMenu && mMenuVisible) {
                show = true;
                onCreateOptionsMenu(menu, inflater);
            }
            if (mChildFragmentManager != null) {
                show |= mChildFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    boolean performPrepareOptionsMenu(Menu menu) {
        boolean show = false;
        if (!mHidden) {
            if (mHasMenu && mMenuVisible) {
                show = true;
                onPrepareOptionsMenu(menu);
            }
            if (mChildFragmentManager != null) {
                show |= mChildFragmentManager.dispatchPrepareOptionsMenu(menu);
            }
        }
        return show;
    }

    boolean performOptionsItemSelected(MenuItem item) {
        if (!mHidden) {
            if (mHasMenu && mMenuVisible && onOptionsItemSelected(item)) {
                return true;
            }
            return mChildFragmentManager != null && mChildFragmentManager.dispatchOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append('}');
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }
}
