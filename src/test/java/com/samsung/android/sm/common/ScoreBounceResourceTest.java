package com.samsung.android.sm.common;

import static org.junit.Assert.assertEquals;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBounceResourceTest {
    @Test
    public void theScoreBounceIsReadAsItsScaleFactor() {
        assertEquals(1.1f, CommonUtils.getFloat(RuntimeEnvironment.getApplication(),
                R.dimen.scoreboard_score_bounce_up_to), 0.0001f);
    }
}
