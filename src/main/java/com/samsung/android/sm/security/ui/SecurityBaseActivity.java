package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;

import java.text.NumberFormat;

import adapter.PackageListAdapter;

/**
 * The progress screens of the security scan and of the threat uninstall: a header with the title
 * and the percent done, and below it the list of packages scanned or removed so far.
 */
public abstract class SecurityBaseActivity extends AppCompatActivity {
    public Context selfActivity;
    /** Where the package rows read app labels and icons. */
    public PackageManager dataManager;
    public PackageListAdapter adapter;
    /** Told when a package row is tapped; none by default. */
    public View.OnClickListener adapterListener;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /** The percent done, kept across recreation by the screens. */
    public int currentMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfActivity = this;
        dataManager = getPackageManager();
    }

    /** Shows the adapter's rows in the screen's list, under the scan or the uninstall title. */
    public final void setupRecyclerView(PackageListAdapter listAdapter, boolean isUninstall) {
        recyclerView = findViewById(R.id.security_package_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        TextView title = findViewById(R.id.tv_security_main_title_text);
        if (title != null) {
            title.setText(isUninstall ? R.string.uninstall_text : R.string.security_scanning_applications_phone);
        }
        updateHeaderItem(currentMode);
    }

    /** Shows the percent done in the header, e.g. 40 as "40%". */
    public final void updateHeaderItem(int percent) {
        TextView percentView = findViewById(R.id.percent_tv);
        if (percentView != null) {
            percentView.setText(NumberFormat.getPercentInstance().format(percent / 100.0d));
        }
    }

    /**
     * Shows the result of a finished scan: the number of threats found, or that none was found,
     * at 100 percent.
     */
    public final void addSectionItems(int section, int threatCount, boolean animate) {
        TextView title = findViewById(R.id.tv_security_main_title_text);
        if (title != null) {
            if (threatCount > 0) {
                title.setText(getResources().getQuantityString(R.plurals.security_result_message, threatCount, threatCount));
            } else {
                title.setText(R.string.security_result_no_threat);
            }
        }
        currentMode = 100;
        updateHeaderItem(100);
    }
}
