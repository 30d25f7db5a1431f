/*
 * Backs a list of dialog keys from IssueExtras.getDialogKeys, showing each key as a title over the
 * subtitle at the same index in a two-line row. In the constructor, subtitles is cleared and
 * items.forEach then runs a RoleHolderCallback built with this adapter over the keys. Each row
 * gets an ActionClickListener built for its position, title and view holder.
 */
package app.zalbemex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import android.content.Context;

import actions.ActionClickListener;
import app.welnetix.WelnetixDeepLinkHandler;
import app.runner.IssueExtras;
import app.ui.RoleHolderCallback;

import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity;

import java.util.ArrayList;

public final class Welnetix3DialogListAdapter extends BaseAdapter {

    public final WelnetixDeepLinkHandler holder;
    public final LayoutInflater inflater;
    public final ArrayList items = new ArrayList(40);
    /**
     * getView reads the subtitle at each row's position, so this list needs at least as many
     * entries as items.
     */
    public final ArrayList subtitles = new ArrayList(1);
    public final Context appContext;
    public final TestMenuWelnetix3DialogListActivity activity;

    public Welnetix3DialogListAdapter(TestMenuWelnetix3DialogListActivity context, TestMenuWelnetix3DialogListActivity activity) {
        this.holder = new WelnetixDeepLinkHandler();
        this.appContext = context.getApplicationContext();
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.activity = activity;
        
        this.items.clear();
        this.items.addAll(IssueExtras.getDialogKeys());

        this.subtitles.clear();
        this.items.forEach(new RoleHolderCallback(8, this));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the key list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String title = (String) items.get(position);
        TitleSummaryViewHolder holder;

        // A recycled row already carries its TitleSummaryViewHolder as tag, so the two TextViews
        // are looked up only when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
            TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
            TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
            holder = new TitleSummaryViewHolder();
            holder.title = text1;
            holder.summary = text2;
            convertView.setTag(holder);
        } else {
            holder = (TitleSummaryViewHolder) convertView.getTag();
        }

        holder.title.setText(title);
        holder.summary.setText((CharSequence) subtitles.get(position));

        // A new listener is set on every bind, so a recycled row acts for its current position and
        // title rather than the ones it was first built for.
        convertView.setOnClickListener(new ActionClickListener(position, 2, this, title, holder));

        return convertView;
    }
}
