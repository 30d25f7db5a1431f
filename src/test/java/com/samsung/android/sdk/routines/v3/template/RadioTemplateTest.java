package com.samsung.android.sdk.routines.v3.template;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioTemplateTest {

    /** Items with an empty label and with a ';' in the label read back as they were set. */
    @Test
    public void itemsReadBackAsSet() {
        RadioTemplate template = new RadioTemplate.Builder()
                .setRadioItemList(List.of(new RadioTemplate.RadioItem("on", ""),
                        new RadioTemplate.RadioItem("night", "At night; quiet")))
                .build();

        ArrayList<RadioTemplate.RadioItem> items = RadioTemplate.toRadioItemList(template.getStringRadioItemList());

        assertEquals("on", items.get(0).getValue());
        assertEquals("", items.get(0).getLabel());
        assertEquals("night", items.get(1).getValue());
        assertEquals("At night; quiet", items.get(1).getLabel());
    }
}
