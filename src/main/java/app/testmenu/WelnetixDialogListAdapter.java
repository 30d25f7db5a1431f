/*
 * Lists the dialog keys from IssueExtras as two-line rows, with the key as the title and a
 * subtitle at the same position. The constructor copies the keys, then runs a consumer that gets
 * this adapter over each key to fill the subtitles. Each row's click goes to a delegating listener
 * that gets its position, key, holder and this adapter. The callback activity is stored apart from
 * the host activity that supplies the context and inflater.
 */
package app.testmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.deeplink.handler.WelnetixActionHandler;
import app.ebs.ui.DelegatingClickListener;
import app.runner.IssueExtras;

import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity;
import com.samsung.android.sm.security.ui.ActionConsumer;

import java.util.ArrayList;

public final class WelnetixDialogListAdapter extends BaseAdapter {
    /**
     * 40 is only the starting capacity, not a limit.
     */
    public final ArrayList<String> items = new ArrayList(40);
    /**
     * getView reads this list by position, so it needs at least as many entries as items or
     * subtitles.get(i) throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> subtitles = new ArrayList(1);
    public final LayoutInflater inflater;
    public final WelnetixActionHandler helper = new WelnetixActionHandler();
    public final Context appContext;
    public final TestMenuWelnetix3DialogListActivity activity;

    public WelnetixDialogListAdapter(TestMenuWelnetix3DialogListActivity hostActivity, TestMenuWelnetix3DialogListActivity callbackActivity) {
        this.appContext = hostActivity.getApplicationContext();
        this.inflater = (LayoutInflater) hostActivity.getSystemService("layout_inflater");
        // The host activity is used only for the application context and the inflater; only the
        // callback activity is kept.
        this.activity = callbackActivity;

        this.items.clear();
        this.items.addAll(IssueExtras.getDialogKeys());

        this.subtitles.clear();
        // forEach runs the consumer once per key in list order, after the subtitles were cleared.
        this.items.forEach(new ActionConsumer(6, this));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Unlike a bounds-checked getItem, an out-of-range index throws here.
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        String caseKey = items.get(i);
        ListItemHolder holder;
        View view = convertView;

        if (view == null) {
            // Inflating with a null parent means layout parameters from the row layout's root are
            // not applied.
            view = inflater.inflate(android.R.layout.simple_list_item_2, null);
            TextView tvTitle = view.findViewById(android.R.id.text1);
            TextView tvSubtitle = view.findViewById(android.R.id.text2);

            holder = new ListItemHolder();
            holder.title = tvTitle;
            holder.subtitle = tvSubtitle;
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }

        holder.title.setText(caseKey);
        holder.subtitle.setText(subtitles.get(i));

        // A new listener is built on every bind, so a recycled row always carries its current
        // position and key.
        view.setOnClickListener(new DelegatingClickListener(i, 2, this, caseKey, holder));

        return view;
    }
}
