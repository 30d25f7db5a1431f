/*
 * Shows a dialog whose list rows come from WelnetixDialogListAdapter, which is given this
 * activity. The only button is Cancel, and it finishes the activity. The dialog is created in
 * onCreate and dismissed and cleared in onDestroy.
 */
package com.samsung.android.sm.dev;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

import app.scroll.AnchoredDialogActivity;

import app.testmenu.WelnetixDialogListAdapter;

@SuppressLint("WrongConstant")
public class TestMenuWelnetix3DialogListActivity extends AnchoredDialogActivity {
   public AlertDialog dialog;
   public TestMenuWelnetix3DialogListActivity activity;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = this;

      if (dialog != null) {
         dialog.dismiss();
      }

      // The platform list_content layout exposes its list under android.R.id.list, which is looked
      // up next.
      View view = getLayoutInflater().inflate(android.R.layout.list_content, null);
      ListView listView = (ListView) view.findViewById(android.R.id.list);
      listView.setAdapter(new WelnetixDialogListAdapter(activity, this));
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setView(view);
      builder.setTitle(R.string.settings_title_test_welnetix3_command_list_title);
      // Finishing the activity leads to onDestroy, which dismisses and clears the dialog.
      builder.setNegativeButton(R.string.cancel, (dialogObj, which) -> TestMenuWelnetix3DialogListActivity.this.finish());
      dialog = builder.create();
      dialog.show();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (dialog != null) {
         dialog.dismiss();
         dialog = null;
      }
   }
}
