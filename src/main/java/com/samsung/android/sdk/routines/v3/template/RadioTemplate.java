package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

import radio.template.RadioAddConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a radio-button choice as a Bundle. The Builder writes title, description, default
 * selection and the item list under UiTemplate keys, build wraps that Bundle, and the getters read
 * it back with "" for absent strings. Items are carried as strings: serializeItems and
 * toRadioItemList each run a RadioAddConsumer over a list to fill a new ArrayList. serializeItem
 * and parseItem define the "value;label" text form.
 */
public class RadioTemplate extends UiTemplate {
    public static final String KEY_RADIO_VALUE = "radio_value";

    /**
     * build hands over this same Bundle without copying it, and UiTemplate keeps the reference.
     * Setter calls after build therefore still change the built template. Calling a setter twice
     * keeps only the last value.
     */
    public static class Builder {
        public final Bundle bundle = new Bundle();

        public RadioTemplate build() {
            return new RadioTemplate(this.bundle);
        }

        public Builder setDefaultSelection(String str) {
            this.bundle.putString(UiTemplate.KEY_DEFAULT_SELECTION, str);
            return this;
        }

        public Builder setDescription(String str) {
            this.bundle.putString(UiTemplate.KEY_DESCRIPTION, str);
            return this;
        }

        /**
         * A null list throws NullPointerException at forEach inside serializeItems.
         */
        public Builder setRadioItemList(List<RadioItem> items) {
            this.bundle.putStringArrayList(UiTemplate.KEY_RADIO_ITEM_LIST, RadioTemplate.serializeItems(items));
            return this;
        }

        public Builder setTitle(String str) {
            this.bundle.putString(UiTemplate.KEY_TITLE, str);
            return this;
        }
    }

    public static class RadioItem {
        public final String value;
        public final String label;

        public RadioItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }
    }

    public RadioTemplate(Bundle bundle) {
        super(bundle);
    }

    public String getDefaultSelection() {
        // Returns "" both when no default selection was set and when it was stored as null.
        return toBundle().getString(UiTemplate.KEY_DEFAULT_SELECTION, "");
    }

    public String getDescription() {
        return toBundle().getString(UiTemplate.KEY_DESCRIPTION, "");
    }

    public ArrayList<String> getStringRadioItemList() {
        // Unlike the other getters this has no default: it returns null if setRadioItemList was
        // never called, and passing that null to toRadioItemList throws NullPointerException.
        return toBundle().getStringArrayList(UiTemplate.KEY_RADIO_ITEM_LIST);
    }

    public String getTitle() {
        return toBundle().getString(UiTemplate.KEY_TITLE, "");
    }

    public static ArrayList<String> serializeItems(List<RadioItem> list) {
        ArrayList arrayList = new ArrayList();
        list.forEach(new RadioAddConsumer(arrayList, 1));
        return arrayList;
    }

    public static RadioTemplate fromBundle(Bundle bundle) {
        return new RadioTemplate(bundle);
    }

    public static ArrayList<RadioItem> toRadioItemList(ArrayList<String> entries) {
        ArrayList<RadioItem> items = new ArrayList<>();
        entries.forEach(new RadioAddConsumer(items, 0));
        return items;
    }

    // Stores an item as "value;label".
    public static void serializeItem(ArrayList arrayList, RadioItem radioItem) {
        // Example: value "on", label "Enabled" gives "on;Enabled". A null value or label is
        // written as the text "null" by string concatenation.
        arrayList.add(radioItem.value + ";" + radioItem.label);
    }

    // Reads an item stored as "value;label".
    public static void parseItem(ArrayList arrayList, String str) {
        // Splits at the first ';' only, so an empty label ("on;") or a label holding ';' reads
        // back as written; a value holding ';' does not. With no ';', parts[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = str.split(";", 2);
        arrayList.add(new RadioItem(parts[0], parts[1]));
    }
}
