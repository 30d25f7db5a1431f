/*
 * Wraps Gson reading and writing so that failures come back as null rather than as exceptions.
 * Each conversion builds a new lenient Gson. The String readers return null for null input or for
 * any caught exception, while the JsonElement readers catch only JsonSyntaxException.
 * toJsonDirectly builds on toJson and turns null into an empty string.
 */
package com.samsung.android.sdk.routines.v3.internal

import java.lang.reflect.Type
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Primitives
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
internal object GsonWrapper {

    /**
     * T comes from the reified type, so its generic arguments are erased; use the Type overload
     * for types like List<Foo>.
     */
    inline fun <reified T> fromJson(json: String?): T? {
        return fromJson(json, T::class.java)
    }

    @PublishedApi
    internal fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        if (json == null) {
            return null
        }
        return try {
            GsonBuilder()
                .setLenient()
                .create()
                .fromJson(json, classOfT)
        } catch (e: JsonSyntaxException) {
            null
        } catch (ex: Exception) {
            null
        }
    }

    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        if (json != null) {
            return try {
                GsonBuilder()
                    .setLenient()
                    .create()
                    .fromJson(json, TypeToken.get(typeOfT)) as T
            } catch (e: JsonSyntaxException) {
                null
            } catch (ex: Exception) {
                null
            }
        }
        return null
    }

    fun <T> fromJson(json: JsonElement, classOfT: Class<T>): T? {
        return try {
            val jsonObject = GsonBuilder()
                .setLenient()
                .create()
                .fromJson(json, TypeToken.get(classOfT))
            // Primitives.wrap turns a primitive class such as int into Integer, so the cast works
            // on the boxed value that Gson returns.
            return Primitives.wrap(classOfT).cast(jsonObject)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun <T> fromJson(json: JsonElement, typeOfT: Type): T? {
        return try {
            GsonBuilder()
                .setLenient()
                .create()
                .fromJson(json, TypeToken.get(typeOfT)) as T
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * A null data serializes to the text null; this method returns null only when a
     * JsonIOException is caught.
     */
    fun <T> toJson(data: T): String? {
        return try {
            GsonBuilder()
                .setLenient()
                .create()
                .toJson(data)
        } catch (e: JsonIOException) {
            null
        }
    }

    fun <T> toJsonDirectly(data: T): String {
        // Checked here because toJson would return the text null for null input.
        if (data == null) {
            return ""
        }
        return toJson(data) ?: ""
    }

    /**
     * The Type keeps generic arguments such as List<Foo>, which toJson(data) would take from the
     * runtime class alone.
     */
    fun <T> toJson(data: T, type: Type): String? {
        return try {
            GsonBuilder()
                .setLenient()
                .create()
                .toJson(data, type)
        } catch (e: JsonIOException) {
            null
        }
    }
}
