package app.ui.binding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetBackgroundBindingTest {

    @Test
    public void theOptionsLayoutIsTheOneHoldingTheIncludedBackgroundSettings() {
        Application app = RuntimeEnvironment.getApplication();
        WidgetBackgroundBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.widget_settings_bottom_layout, new FrameLayout(app), false);

        assertSame(binding.bgSettingLayout.getRoot().getParent(), binding.optionsLayout);
    }
}
