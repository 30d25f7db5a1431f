/*
 * Turns each view type from AppPowerDetailAdapter.getContentViewType into a holder with its layout
 * and accessibility setup. Types 0 and 1 are app rows, 2 is the selected-apps strip, 3 a
 * sub-header, 4 the filter spinner header, 5 the description, 6 the empty-list message and 7 a
 * placeholder row. Unknown types are logged and fall back to a battery row, so the list still
 * renders.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import anomaly.display.DisplayIssueRebootHandler;
import app.ui.binding.CheckableListItemBaseBinding;
import app.ui.binding.IconTitleItemBindingBase;
import app.ui.binding.RecyclerWithLabelBaseBinding;
import app.ui.binding.SimpleViewBinding;
import app.ui.binding.SpinnerBaseBinding;
import app.ui.binding.SubheaderBaseBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TextRowBinding;

public abstract class ItemViewHolderFactory {
    public static ItemViewHolder createViewHolder(ViewGroup group, LayoutInflater inflater, int viewType) {
        switch (viewType) {
            // Battery app row, used when listType is 2000; BatteryItemViewHolder copies the
            // binding's views itself.
            case 0:
                int i = IconTitleItemBindingBase.NO_INDEX;
                IconTitleItemBindingBase binding = (IconTitleItemBindingBase) k2.d_2.a(inflater, R.layout.battery_list_item, group, false);
                return new BatteryItemViewHolder(binding);
            // Checkable row for selection mode. Holder viewType 0 keeps the base binding, and the
            // shared fields are filled here because the holder has no binding of its own; this
            // gives the adapter its check box.
            case 1:
                int i2 = CheckableListItemBaseBinding.NO_ID;
                CheckableListItemBaseBinding binding2 = (CheckableListItemBaseBinding) k2.d_2.a(inflater, R.layout.checkable_list_item, group, false);
                ItemViewHolder holder2 = new CheckableItemViewHolder(0, binding2.c);
                holder2.icon = binding2.iconView;
                holder2.titleText = binding2.titleView;
                holder2.checkBox = binding2.checkBox;
                holder2.roundedContainer = binding2.itemContainer;
                return holder2;
            // The binding is kept on the holder so bindItem can reach the inner RecyclerView.
            case 2:
                int i3 = RecyclerWithLabelBaseBinding.NO_ID;
                RecyclerWithLabelBaseBinding binding3 = (RecyclerWithLabelBaseBinding) k2.d_2.a(inflater, R.layout.app_restriction_selected_layout, group, false);
                AppSelectedViewHolder appSelectedViewHolder = new AppSelectedViewHolder(binding3.c);
                appSelectedViewHolder.binding = binding3;
                return appSelectedViewHolder;
            case 3:
                int i4 = SubheaderBaseBinding.NO_ID;
                SubheaderBaseBinding binding4 = (SubheaderBaseBinding) k2.d_2.a(inflater, R.layout.app_restriction_sub_header_item, group, false);
                SubHeaderViewHolder subHeaderViewHolder = new SubHeaderViewHolder(binding4.c);
                subHeaderViewHolder.binding = binding4;
                // Both labels are hidden from accessibility because SubHeaderViewHolder copies the
                // visible label into the row's content description; otherwise the label would be
                // announced twice.
                binding4.automaticallyAddedLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                binding4.userAddedLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                return subHeaderViewHolder;
            // The view, button and spinner are wrapped together, so the adapter sets the mode,
            // entries and click listener through one object.
            case 4:
                int i5 = SpinnerBaseBinding.INCLUDE_ID;
                SpinnerBaseBinding binding5 = (SpinnerBaseBinding) k2.d_2.a(inflater, R.layout.sub_header_with_filter_item, group, false);
                SubHeaderFilterViewHolder viewHolder = new SubHeaderFilterViewHolder(binding5.c);
                viewHolder.sortSpinnerView = new DisplayIssueRebootHandler(binding5.view, binding5.button, binding5.spinner);
                return viewHolder;
            // The text view is hidden and the root is made important for accessibility, so the
            // description is read once, as the row's content description set by the adapter.
            case 5:
                int i6 = TextBinding.NO_FLAGS;
                TextBinding binding6 = (TextBinding) k2.d_2.a(inflater, R.layout.app_restriction_description_item, group, false);
                View rootView = binding6.c;
                DescriptionViewHolder descHolder = new DescriptionViewHolder(rootView);
                descHolder.binding = binding6;
                binding6.descriptionText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                ViewCompat.setAccessibilityDelegate(rootView, new com.google.android.material.datepicker.o_2(4));
                return descHolder;
            // The message is fixed, so its text is copied into the row's content description once,
            // at creation.
            case 6:
                int i7 = TextRowBinding.NO_FLAGS;
                TextRowBinding binding7 = (TextRowBinding) k2.d_2.a(inflater, R.layout.ram_excepted_empty_item, group, false);
                View rootView2 = binding7.c;
                CheckableItemViewHolder viewHolder2 = new CheckableItemViewHolder(1, rootView2);
                binding7.descriptionText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                rootView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                rootView2.setContentDescription(binding7.descriptionText.getText());
                ViewCompat.setAccessibilityDelegate(rootView2, new com.google.android.material.datepicker.o_2(4));
                return viewHolder2;
            // The placeholder row is kept out of accessibility entirely and has no description to
            // announce.
            case 7:
                int i8 = SimpleViewBinding.NO_ID;
                View rootView3 = ((SimpleViewBinding) k2.d_2.a(inflater, R.layout.app_restriction_fake_item, group, false)).c;
                CheckableItemViewHolder fakeHolder = new CheckableItemViewHolder(2, rootView3);
                rootView3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                rootView3.setContentDescription(null);
                return fakeHolder;
            // A wrong type still produces a usable battery row rather than failing.
            default:
                SemLog.e("AppPowerManagementItemViewHolderFactory", "itemType is wrong = " + viewType);
                int i9 = IconTitleItemBindingBase.NO_INDEX;
                IconTitleItemBindingBase binding8 = (IconTitleItemBindingBase) k2.d_2.a(inflater, R.layout.battery_list_item, group, false);
                return new BatteryItemViewHolder(binding8);
        }
    }
}
