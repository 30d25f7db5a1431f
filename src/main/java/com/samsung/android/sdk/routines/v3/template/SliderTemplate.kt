package com.samsung.android.sdk.routines.v3.template

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * **Slider Template** is used to display UI that the user can change the value by adjusting the slider.
 *
 * @see [UiTemplate]
 *
 */
class SliderTemplate : UiTemplate {

    /**
     * Private: instances come only from Builder.build or fromBundle, and neither checks which keys
     * the bundle holds.
     */
    private constructor(bundle: Bundle) : super(bundle)

    /**
     * Default Slider Items while configuring.
     *
     */
    fun getDefaultSliderItems(): List<SliderItem> {
        // A missing key gives an empty list. Malformed JSON is caught below. The JSON literal null
        // parses to null, which the elvis also turns into an empty list.
        val json = toBundle().getString(KEY_DEFAULT_SLIDER_ITEMS) ?: return emptyList()
        return try {
            Gson().fromJson<List<SliderItem>?>(json, typeTokenSliderItemList)
        } catch (e: JsonSyntaxException) {
            emptyList()
        } ?: emptyList()
    }

    /**
     * Description text of the SliderTemplate.
     *
     */
    fun getDescription(): String = toBundle().getString(KEY_DESCRIPTION, "")

    /**
     * List of [SliderItem]s(current selected slider items) of the SliderTemplate.
     *
     */
    fun getSliderItems(): List<SliderItem> {
        // Reads the selected items. These are stored under a different key from the defaults
        // above.
        val json = toBundle().getString(KEY_SELECTED_SLIDER_ITEMS) ?: return emptyList()
        return try {
            Gson().fromJson<List<SliderItem>?>(json, typeTokenSliderItemList)
        } catch (e: JsonSyntaxException) {
            emptyList()
        } ?: emptyList()
    }

    /**
     * List of [SliderType]s of the SliderTemplate.
     *
     */
    fun getSliderTypes(): List<SliderType> {
        // Same fallbacks as the item lists: a missing, malformed or null JSON value gives an empty
        // list.
        val json = toBundle().getString(KEY_SLIDER_TYPES) ?: return emptyList()
        return try {
            Gson().fromJson<List<SliderType>?>(json, typeTokenSliderTypeList)
        } catch (e: JsonSyntaxException) {
            emptyList()
        } ?: emptyList()
    }

    /**
     * Title text of the SliderTemplate.
     *
     */
    fun getTitle(): String = toBundle().getString(KEY_TITLE, "")

    /**
     * Builder class for [SliderTemplate] objects.
     *
     */
    class Builder {
        private val bundle: Bundle = Bundle()

        /**
         * Create a new [SliderTemplate] instance with the current builder.
         *
         * @return [SliderTemplate] with builder's parameters.
         */
        fun build(): SliderTemplate = SliderTemplate(bundle)

        /**
         * Set default values of the slider types.
         *
         * @param values [SliderItem] list that refers to a value of [getDefaultSliderItems].
         */
        fun setDefaultSliderItems(values: List<SliderItem>): Builder {
            // Lists are stored as Gson JSON strings rather than parcelables, so the getters must
            // parse them back. An empty list is written as "[]" and reads back empty.
            bundle.putString(KEY_DEFAULT_SLIDER_ITEMS, Gson().toJson(values))
            return this
        }

        /**
         * Set description text of the SliderTemplate.
         *
         * @param description Description string of the SliderTemplate.
         */
        fun setDescription(description: String): Builder {
            bundle.putString(KEY_DESCRIPTION, description)
            return this
        }

        /**
         * Set list of [SliderItem]s of the SliderTemplate.
         *
         * @param items [SliderItem]s to be set.
         */
        fun setSliderItems(items: List<SliderItem>): Builder {
            bundle.putString(KEY_SELECTED_SLIDER_ITEMS, Gson().toJson(items))
            return this
        }

        /**
         * Set list of [SliderType]s of the SliderTemplate.
         *
         * @param types [SliderType]s to be set.
         */
        fun setSliderTypes(types: List<SliderType>): Builder {
            bundle.putString(KEY_SLIDER_TYPES, Gson().toJson(types))
            return this
        }

        /**
         * Set title text of the SliderTemplate.
         *
         * @param title Title string of the SliderTemplate.
         */
        fun setTitle(title: String): Builder {
            bundle.putString(KEY_TITLE, title)
            return this
        }
    }

    /**
     * Model class for slider item.
     *
     * @property id Id of SliderItem.
     * @property percent Percent value of SliderItem.
     *
     * @see [SliderType.id]
     */
    data class SliderItem(
        val id: String,
        var percent: Float
    )

    /**
     * Model class for slider type.
     *
     * @property id Id of SliderType.
     * @property label Label of SliderType.
     * @property encodedIcon Encoded icon of SliderType, may be `null`.
     * @property minPercent Min value of SliderType.
     * @property maxPercent Max value of SliderType.
     *
     * @see [SliderItem.id]
     */
    data class SliderType(
        val id: String,
        val label: String,
        val encodedIcon: String?,
        val minPercent: Float,
        val maxPercent: Float
    )

    companion object {
        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SLIDER_TYPES = "KEY_SLIDER_TYPES"
        /**
         * Public, unlike the other keys, so the selected items can be looked up in a raw bundle by
         * this key.
         */
        const val KEY_SELECTED_SLIDER_ITEMS = "KEY_SELECTED_SLIDER_ITEMS"
        private const val KEY_DEFAULT_SLIDER_ITEMS = "KEY_DEFAULT_SLIDER_ITEMS"
        /**
         * The TypeToken keeps the generic element type, so Gson builds SliderItem objects rather
         * than untyped maps.
         */
        private val typeTokenSliderItemList = object : TypeToken<List<SliderItem>?>() {}.type
        private val typeTokenSliderTypeList = object : TypeToken<List<SliderType>?>() {}.type

        /**
         * Create a new instance of [SliderTemplate] with given bundle.
         *
         * @param bundle bundled data for [SliderTemplate] initialization.
         */
        fun fromBundle(bundle: Bundle): SliderTemplate = SliderTemplate(bundle)
    }
}
