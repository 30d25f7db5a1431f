/*
 * Plays the manual-fix progress screen: it reads a map of fix item lists keyed by Integer from the
 * intent or saved state, picks a ScoreBoardItem for the title from actionType, and lists the
 * flattened items in a RecyclerView. A timed chain of handler messages then drives it: 1001 starts
 * the percent animation and queues each non-empty map entry on the shared QualeRel; 1002 removes
 * one row every 800 ms; 1003 finishes. The listener registered with QualeRel in onCreate is
 * unregistered in onDestroy, where pending messages are also dropped. Saved state keeps the map,
 * initial size and actionType so the percent can be recomputed.
 */
package com.samsung.android.sm.score.ui.fixlist;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAppBarActivity;
import app.ui.AnimationUpdateDispatcher;
import app.ui.IndexedMapper;
import fixitems.ClickListener;
import app.care.background.ManualFixAdapter;
import app.widget.util.WidgetUtilsKt;
import app.qualerel.QualeRel;
import app.request.queue.RunnableRequest;
import app.battery.MultiTypeHandler;
import app.valvaren.DispatchRunnable;
import app.scoreboard.ScoreBoardItem;
import app.scoreboard.ScoreBoardItemSpec;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import messaging.MessageReceiver;

import settings.SettingsPolicy;

public class ManualFixAnimActivity extends BaseAppBarActivity implements MessageReceiver {
    public static final int INITIAL_VALUE;
    public int actionType;
    public ManualFixAdapter adapter;
    public final MultiTypeHandler handler;
    public ScoreBoardItem fixHandler;
    public QualeRel fixManager;
    /**
     * Count of map entries, not of items, when first shown; it is the denominator of the restored
     * percent.
     */
    public int initialSize;
    public final ClickListener listener;
    public HashMap manualFixItemMap;
    /**
     * Starting value, 0 to 100, of the progress animator.
     */
    public int percent;
    public SeslProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView percentText;
    public TextView titleText;

    static {
        INITIAL_VALUE = 0;
    }

    public ManualFixAnimActivity() {
        MultiTypeHandler handler = new MultiTypeHandler(this);
        this.handler = handler;
        this.manualFixItemMap = new HashMap();
        this.listener = new ClickListener(this, INITIAL_VALUE);
    }

    /**
     * Both the adapter rows and the map's items must be empty; otherwise nothing is scheduled here
     * and the activity stays open.
     */
    public final void finishIfDone() {
        if (this.adapter.uids.isEmpty() && getFixItems().isEmpty()) {
            this.handler.sendEmptyMessageDelayed(1003, 500L);
        }
    }

    /**
     * Flattens every value list into one list through IndexedMapper(9); it is rebuilt on each
     * call, so it follows the map's current contents.
     */
    public final List getFixItems() {
        return (List) this.manualFixItemMap.values().stream().flatMap(new IndexedMapper(9)).collect(Collectors.toList());
    }

    @Override
    public final void handleMessage(Message message) {
        Handler handler = this.handler;
        switch (message.what) {
            case 1001:
                // Animates from the current percent to 100, and the duration scales with item
                // count: 5 items give 4000 ms, 0 items give 0 ms.
                ValueAnimator animator = ValueAnimator.ofInt(this.percent, 100);
                animator.setInterpolator(new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f));
                animator.setDuration(getFixItems().size() * 800L);
                animator.addUpdateListener(new AnimationUpdateDispatcher(8, this));
                animator.start();
                // The first row removal comes 800 ms later, the same step used for each item
                // afterwards.
                handler.sendEmptyMessageDelayed(1002, 800L);
                for (Map.Entry entry : (Set<Map.Entry>) this.manualFixItemMap.entrySet()) {
                    // Null keys, null values and empty lists are skipped, so only real work
                    // reaches the queue.
                    if (entry.getKey() != null && entry.getValue() != null && !((ArrayList) entry.getValue()).isEmpty()) {
                        QualeRel qualeRel = this.fixManager;
                        int intValue = ((Integer) entry.getKey()).intValue();
                        ArrayList arrayList = (ArrayList) entry.getValue();
                        qualeRel.getClass();
                        DispatchRunnable dispatchRunnable = new DispatchRunnable(qualeRel, intValue, arrayList, 6);
                        RunnableRequest runnableRequest = new RunnableRequest(4003, dispatchRunnable);
                        // A request refused by canEnqueue is dropped for this run; nothing here
                        // retries it.
                        if (qualeRel.canEnqueue(runnableRequest)) {
                            qualeRel.enqueue(runnableRequest);
                        }
                    }
                }
                return;
            case 1002:
                this.adapter.removeFirstItem();
                // Rows are removed one per 800 ms until the list is empty, and only then is
                // finishing considered.
                if (!this.adapter.uids.isEmpty()) {
                    handler.sendEmptyMessageDelayed(1002, 800L);
                    return;
                } else {
                    finishIfDone();
                    return;
                }
            case 1003:
                finish();
                return;
            default:
                SemLog.e("DashBoard.ManualFixAnim", "handleMessage Wrong case!!");
                return;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The result code is 0, which is Activity.RESULT_CANCELED.
        setResult(INITIAL_VALUE);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ScoreBoardItem scoreBoardItem;
        super.onCreate(bundle);
        // A fresh launch reads the intent; a recreated one reads the saved bundle. The class
        // loader is set so PkgUid objects inside the serialized map can be read back.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.setExtrasClassLoader(PkgUid.class.getClassLoader());
                this.manualFixItemMap = (HashMap) intent.getSerializableExtra("manualFixItemMap");
                this.actionType = intent.getIntExtra("actionType", -1);
            }
        } else {
            this.manualFixItemMap = (HashMap) bundle.getSerializable("manualFixItemMap");
            this.actionType = bundle.getInt("actionType");
        }
        // 225 and 265 both use ScoreBoardItemSpec, with arguments 1 and 0. Any other value,
        // including the -1 from a missing extra, leaves no handler and the activity finishes.
        switch (this.actionType) {
            case 225:
                scoreBoardItem = new ScoreBoardItemSpec(1);
                break;
            case 255:
                scoreBoardItem = new SettingsPolicy(25);
                break;
            case 265:
                scoreBoardItem = new ScoreBoardItemSpec(0);
                break;
            default:
                scoreBoardItem = null;
                break;
        }
        this.fixHandler = scoreBoardItem;
        // A title handler and a non-empty map are both required; otherwise control falls through
        // to finish().
        if (scoreBoardItem != null && this.manualFixItemMap != null && !this.manualFixItemMap.isEmpty()) {
            QualeRel instance = QualeRel.getInstance(getApplicationContext());
            this.fixManager = instance;
            instance.register(this.listener, null);
            if (bundle == null) {
                this.initialSize = this.manualFixItemMap.values().size();
                this.percent = INITIAL_VALUE;
            } else {
                int value = bundle.getInt("KEY_INITIAL_SIZE", this.manualFixItemMap.values().size());
                this.initialSize = value;
                // A zero initial size would divide by zero, so it maps straight to 100.
                if (value == 0) {
                    this.percent = 100;
                } else {
                    // Integer division truncates: with 7 initial entries and 3 left, 100 - 300/7 =
                    // 100 - 42 = 58.
                    this.percent = 100 - ((this.manualFixItemMap.values().size() * 100) / this.initialSize);
                }
            }
            setContentView(R.layout.score_clean_anim_activity);
            this.titleText = (TextView) findViewById(R.id.fix_title_text);
            this.percentText = (TextView) findViewById(R.id.percent_tv);
            this.progressBar = (SeslProgressBar) findViewById(R.id.progressbar);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            this.recyclerView = recyclerView;
            getApplicationContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            this.recyclerView.D0(false);
            this.recyclerView.F1 = false;
            recyclerView.setHasFixedSize(true);
            this.titleText.setText(this.fixHandler.getMessageRes());
            this.percentText.setText(getString(R.string.used_percentage, new Object[]{WidgetUtilsKt.formatNumber(this.percent)}));
            this.progressBar.setVisibility(View.VISIBLE);
            ManualFixAdapter manualFixAdapter = new ManualFixAdapter(this);
            this.adapter = manualFixAdapter;
            this.recyclerView.setAdapter(manualFixAdapter);
            List list = getFixItems();
            Log.d("ManualFix", "list size : " + list.size());
            ArrayList uids = this.adapter.uids;
            // The adapter's list is replaced in place with the current fix items rather than
            // swapped for a new list.
            uids.clear();
            uids.addAll(list);
            this.adapter.f();
            // Message 1001, 500 ms later, starts the animation and removal chain.
            this.handler.sendEmptyMessageDelayed(1001, 500L);
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Dropping pending 1001, 1002 and 1003 messages stops them from reaching the activity
        // after it is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        QualeRel qualeRel = this.fixManager;
        if (qualeRel != null) {
            qualeRel.unregister(this.listener, null);
        }
        SeslProgressBar seslProgressBar = this.progressBar;
        if (seslProgressBar != null) {
            seslProgressBar.setVisibility(View.INVISIBLE);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        SemLog.d("DashBoard.ManualFixAnim", "onSaveInstanceState");
        // These keys match the ones onCreate reads back when the bundle is not null.
        bundle.putSerializable("manualFixItemMap", this.manualFixItemMap);
        bundle.putInt("KEY_INITIAL_SIZE", this.initialSize);
        bundle.putInt("actionType", this.actionType);
        super.onSaveInstanceState(bundle);
    }
}
