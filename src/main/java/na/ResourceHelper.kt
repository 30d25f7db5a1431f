/*
 * Gathers static helpers in a companion object: reflective reading of Java annotations into
 * visitor callbacks, mapping Java classes to class ids, name-prefix rewriting, loading a
 * version-checked built-in package from a stream, file and stream copying, view fades, and finding
 * raw and drawable resources inside another installed package. The annotation readers recurse:
 * readAnnotation gets a visitor and hands off to readAnnotationArguments, which calls itself for
 * nested annotations and uses getClassId for class literals. The package-resource helpers share
 * getRawResourceId, whose 0 result means not found. Shared state is limited to two mutable
 * companion properties and the wrapper cached in a caller's holder by getOrCreateDatabaseWrapper.
 * Subclasses supply event dispatch and may replace the default name ordering of entries.
 */
package na

import a.VersionReader
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.Interpolator
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.runtime.CompositionHandle
import androidx.compose.runtime.MultiSuspendLambda
import androidx.compose.runtime.RecomposeJob
import androidx.fragment.app.MessageNotReadyException
import bo.StorageManagerLike
import cn.AnnotationsOwner
import app.graphics.GradientHelper
import app.common.CommonUtils
import en.AnimationScaleValue
import en.AppWidgetViewModelFactory
import en.AnnotationArgumentVisitor
import gn.ProtoBuiltIns
import hn.BuiltInSerializerProtocol
import hn.ProtoBinaryVersion
import app.bitflags.BinaryVersion
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.text.Collator
import jm.JvmPrimitives
import jm.PrimitiveKind
import l7.DialogEventHandler
import ll.BaseMap
import ll.ListUtils
import lm.JavaToKotlinClassMap
import names.ClassId
import names.FqName
import names.Name
import mm.ModuleDescriptor
import mn.CodedInput
import mn.ExtensionRegistry
import mn.InvalidProtocolException
import mn.MessageLite
import mn.MessageParser
import app.util3.MiscUtils
import nn.Icon2
import nn.IconBuilderOptions
import o2.CoroutineScopeLike
import q3.RetryableException
import qn.ArrayClassId
import app.annotation.AnnotationHolder
import app.annotation.SupportedArgumentTypes
import app.request.queue.AppEntry
import reflectjava.ClassIds
import tn.JvmPrimitiveType
import v1.ScaleValue
import reflection.ReflectionHelper
import app.monitor.WelvoLioManager
import xo.CoroutineRunner
import y0.DirtyState
import app.resolve.NorroTroAnnotations
import z5.SupportDatabase
import zn.BuiltInPackageFragment

abstract class ResourceHelper {
   abstract fun dispatchEvent(
      context: Context?,
      key: String?,
      extras: Bundle?,
      state: DeepLinkResponseCallback?,
   )

   /**
    * Default ordering delegates to the companion's compareNames, so subclasses that do not
    * override sort by label with the locale collator.
    */
   open fun compareEntries(first: AppEntry?, second: AppEntry?): Int = compareNames(first, second)

   companion object {
      /** Fades the progress view in over 400 ms with the given interpolator; the listener hears the animation. */
      @JvmStatic
      fun animateProgress(view: View, listener: AnimatorListenerAdapter, interpolator: Interpolator) {
         // Resetting alpha first makes every call start from fully transparent, even if an earlier
         // fade left the view partly visible.
         view.alpha = 0f
         view.animate().alpha(1f).setDuration(400L).setInterpolator(interpolator).setListener(listener).start()
      }

      var glanceVersion: String = "[,glance-1.1.11]"
      // Mutable companion property shared by every caller; it stays null until some code assigns
      // it.
      var helperCache: WelvoLioManager? =
         null

      // Resolves the annotation's runtime class to its Java class, asks the class visitor for an
      // argument visitor keyed by that class id, and reads the arguments only when a visitor comes
      // back; a null visitor means the caller skips this annotation.
      fun readAnnotation(classVisitor: AppWidgetViewModelFactory?, annotation: Annotation?) {
         val annotationClass = MiscUtils.annotationKClass(annotation!! as java.lang.annotation.Annotation)
         val classGuide: Class<*> =
            MiscUtils.kClassToJavaClass(annotationClass)
         val visitor: AnnotationArgumentVisitor? =
            classVisitor!!.visitAnnotation(
               ClassIds.classIdOf(
                  classGuide
               ), AnnotationHolder(annotation)
            )
         if (visitor != null) {
            readAnnotationArguments(visitor, annotation, classGuide)
         }
      }

      fun readAnnotationArguments(
         annotationVisitor: AnnotationArgumentVisitor?,
         annotation: Annotation?,
         classGuide: Class<*>?,
      ) {
         // Each declared method of an annotation type is one argument, so invoking it on the
         // annotation instance yields that argument's value; the value's runtime class then picks
         // the visitor callback.
         for (method in classGuide!!.getDeclaredMethods()) {
            var value: Any?
            try {
               value = method.invoke(annotation)
            } catch (e: IllegalAccessException) {
               // An argument whose accessor cannot be invoked is skipped, and the remaining
               // arguments are still read.
               continue
            }
            val name: Name = Name.identifier(method.getName())
            val type: Class<*> = value!!.javaClass
            if (type == Class::class.java) {
               annotationVisitor!!.visitClassLiteral(
                  name, getClassId((value as Class<*>?)!!)
               )
            } else if (SupportedArgumentTypes.types.contains(type)) {
               // Values of the types in SupportedArgumentTypes are passed through as they are,
               // without any conversion.
               annotationVisitor!!.visit(name, value)
            } else {
               if (Enum::class.java.isAssignableFrom(type)) {
                  // Enum constants with bodies are subclasses; use the declaring enum
                  val enumClass: Class<*> =
                     if (type.isEnum()) type else type.getEnclosingClass()
                  annotationVisitor!!.visitEnum(
                     name, ClassIds.classIdOf(enumClass),
                     Name.identifier(
                        (value as Enum<*>).name
                     )
                  )
               } else if (Annotation::class.java.isAssignableFrom(type)) {
                  // A nested annotation value at runtime is an instance implementing exactly one
                  // interface, the annotation type itself, so single() recovers that type; more or
                  // fewer interfaces would make single() fail.
                  val annotation: Class<*> =
                     ListUtils.single(
                        type.getInterfaces()
                     ) as Class<*>
                  val visitor: AnnotationArgumentVisitor =
                     annotationVisitor!!.visitAnnotation(
                        ClassIds.classIdOf(
                           annotation
                        ), name
                     )
                        ?: continue
                  // Recurses with the nested visitor, which receives its own visitEnd at the close
                  // of that call.
                  readAnnotationArguments(
                     visitor,
                     value as Annotation?, annotation
                  )
               } else {
                  // The last supported shape is an array; any other value type stops reading with
                  // an exception naming the type and value.
                  if (!type.isArray()) {
                     throw UnsupportedOperationException("Unsupported annotation argument value (" + type + "): " + value)
                  }
                  val visitor: AnimationScaleValue =
                     annotationVisitor!!.visitArray(name)
                        ?: continue
                  // The array's component type, not each element's class, decides how the elements
                  // are reported, so one branch serves the whole array.
                  val elementType: Class<*> = type.componentType
                  if (elementType.isEnum) {
                     val enumClassId: ClassId =
                        ClassIds.classIdOf(
                           elementType
                        )
                     for (entry in value as Array<*>) {
                        visitor.visitEnum(
                           enumClassId, Name.identifier(
                              (entry as Enum<*>).name
                           )
                        )
                     }
                  } else if (elementType == Class::class.java) {
                     for (entry in value as Array<*>) {
                        visitor.visitClassLiteral(
                           getClassId(
                              entry as Class<*>
                           )
                        )
                     }
                  } else if (Annotation::class.java.isAssignableFrom(elementType)) {
                     for (entry in value as Array<*>) {
                        val argumentVisitor: AnnotationArgumentVisitor? =
                           visitor
                              .visitAnnotation(
                                 ClassIds.classIdOf(
                                    elementType
                                 )
                              )
                        if (argumentVisitor != null) {
                           readAnnotationArguments(
                              argumentVisitor,
                              entry as Annotation, elementType
                           )
                        }
                     }
                  } else {
                     // Remaining arrays, such as primitive or string arrays, have each element
                     // passed through to visit unchanged.
                     for (entry in value as Array<*>) {
                        visitor.visit(entry)
                     }
                  }

                  // Closes the array visitor after all its elements have been reported.
                  visitor.visitEnd()
               }
            }
         }

         // Closes the annotation visitor only after every argument, including nested annotations
         // and arrays, has been reported.
         annotationVisitor!!.visitEnd()
      }

      // Bit 4 of flags allows decapitalizing the remainder, bit 8 drops newPrefix
      fun replacePrefix(
         name: Name,
         prefix: String?,
         newPrefix: String?,
         flags: Int,
      ): Name? {
         // Worked example: name "getFoo", prefix "get", flags 4 and newPrefix null keep the
         // decapitalizing path and yield "foo"; with newPrefix "set" and flags 0 the result is
         // "setFoo".
         val includeLibrarySuffix: Boolean = (flags and 4) != 0
         val newPrefixIfAmbiguous: String? = if ((flags and 8) != 0) null else newPrefix
         // Special names have no plain identifier text to rewrite, so they never match.
         if (name.isSpecial) {
            return null
         }
         val oldName: String = name.asString()
         // No match when the name lacks the prefix, equals it, or continues with a lowercase ASCII
         // letter ('a' through 'z'); so "getter" does not match "get", while "getFoo" does.
         if (!oldName.startsWith(prefix!!) || oldName.length == prefix.length || (oldName[prefix.length] >= 'a' && oldName[prefix.length] < '{')) {
            return null
         }
         // A kept new prefix replaces the old one and the remainder is used as is, ignoring bit 4.
         if (newPrefixIfAmbiguous != null) {
            val newName: String = newPrefixIfAmbiguous
            return Name.identifier(
               StringBuilder(newName).append(oldName.removePrefix(prefix))
                  .toString()
            )
         }
         // Without bit 4 and with no new prefix, the matched name comes back unchanged.
         if (!includeLibrarySuffix) {
            return name
         }
         var nameWithoutPrefix: String = oldName.removePrefix(prefix)
         if (!nameWithoutPrefix.isNotEmpty() || !GradientHelper.isUpperCaseAt(
               0,
               nameWithoutPrefix
            )
         ) {
            // A remainder that is empty or does not start with a capital is returned as is when it
            // is a valid identifier, otherwise null.
            return if (Name.isValidIdentifier(nameWithoutPrefix)) Name.identifier(nameWithoutPrefix) else null
         }
         if (nameWithoutPrefix.length == 1 || !GradientHelper.isUpperCaseAt(
               1,
               nameWithoutPrefix
            )
         ) {
            // Only the first letter is lowered when the second is not a capital: "Foo" becomes
            // "foo". Only ASCII 'A' through 'Z' are changed here.
            if (nameWithoutPrefix.isNotEmpty() && nameWithoutPrefix[0] >= 'A' && nameWithoutPrefix[0] < '[') {
               nameWithoutPrefix = Character.toLowerCase(
                  nameWithoutPrefix[0]
               ).toString() + nameWithoutPrefix.substring(1)
            }
         } else {
            // Lower-case the leading run of capitals, keeping the last one for the next word
            val indexFirstUpper: Int? =
               nameWithoutPrefix.indices.firstOrNull({ !GradientHelper.isUpperCaseAt(it, nameWithoutPrefix) })
            // For "URLPath" the first non-capital is 'a' at index 4, so "URL" is lowered and
            // "Path" kept, giving "urlPath"; a remainder made only of capitals, such as "URL", is
            // lowered whole to "url".
            nameWithoutPrefix = if (indexFirstUpper != null) GradientHelper.toLowerCase(
               nameWithoutPrefix.substring(
                  0,
                  indexFirstUpper - 1
               )
            ) + nameWithoutPrefix.substring(indexFirstUpper - 1) else GradientHelper.toLowerCase(nameWithoutPrefix)
         }

         return if (Name.isValidIdentifier(nameWithoutPrefix)) Name.identifier(nameWithoutPrefix) else null
      }

      fun createLazyAnnotations(
         context: WelvoLioManager,
         annotationsOwner: AnnotationsOwner,
      ): NorroTroAnnotations {
         // Builds the annotations wrapper for the owner with the manager as context; the third
         // argument is always false here.
         return NorroTroAnnotations(
            context, annotationsOwner, false
         )
      }

      @JvmStatic
      fun setButtonShapeEnabled(view: TextView?, enabled: Boolean) {
         // The lookup needs the exact parameter list, so this version searches for the single
         // primitive boolean overload.
         val paramTypes = arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!)
         val method =
            ReflectionHelper.findMethod(TextView::class.java, "hidden_semSetButtonShapeEnabled", *paramTypes)
         // When the method is not present on this device, the call quietly does nothing.
         if (method != null) {
            ReflectionHelper.invokeSafely(view, method, enabled)
         }
      }

      // Same reflective call as setButtonShapeEnabled, but for the overload that also takes an int
      // mode.
      fun setButtonShapeEnabledWithMode(view: TextView?, enabled: Boolean, mode: Int) {
         val paramTypes = arrayOf<Class<*>>(
            Boolean::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!
         )
         val method =
            ReflectionHelper.findMethod(TextView::class.java, "hidden_semSetButtonShapeEnabled", *paramTypes)
         if (method != null) {
            ReflectionHelper.invokeSafely(view, method, enabled, mode)
         }
      }

      fun setAccessibilityFocusable(button: CompoundButton, focusable: Boolean) {
         // Takes the accessibility manager from the button's own context; a missing service or a
         // disabled manager leaves the button unchanged.
         val systemService: Any? = button.getContext()
            .getSystemService("accessibility")
         val accessibilityManager: AccessibilityManager? = systemService as? AccessibilityManager
         if (accessibilityManager == null || !accessibilityManager.isEnabled) {
            return
         }
         // Focusable and clickable are always set together, so the button never ends up focusable
         // but not clickable, or the reverse.
         if (focusable) {
            button.setFocusable(true)
            button.setClickable(true)
         } else {
            button.setFocusable(false)
            button.setClickable(false)
         }
      }

      fun buildOptions(changeOptions: Function1<IconBuilderOptions, Unit>): Icon2 {
         // The caller's lambda edits a fresh options object, which is then marked locked before
         // Icon2 receives it; the caller never sees the options again.
         val options = IconBuilderOptions()
         changeOptions.invoke(options)
         options.locked = true
         return Icon2(options)
      }

      // Swallows a RetryableException only when it was raised for this block
      suspend fun runWithRetry(handle: CompositionHandle?, block: MultiSuspendLambda?): Any? {
         try {
            // Another RetryableException tied to a different block, detected by comparing
            // ownerHash with this block's hashCode, is rethrown so the block that raised it can
            // handle it; only a match returns null.
            return CoroutineRunner.runScoped(MultiSuspendLambda(block, handle, null, 11))
         } catch (e: RetryableException) {
            if (e.ownerHash != block!!.hashCode()) {
               throw e
            }
            return null
         }
      }

      fun unitScale(): ScaleValue {
         // Scale of 1 on both axes, so applying it leaves the size unchanged.
         return ScaleValue(1.0f, 1.0f)
      }

      @JvmStatic
      fun packHighInt(value: Int): Long {
         // Places value in the upper 32 bits with the lower 32 bits zero; 1 becomes 0x1_0000_0000,
         // and a negative value keeps its sign in the high word.
         return (value.toLong() shl 32) or (0L and 0xffffffffL)
      }

      fun insertPair(
         array: Array<Any?>?,
         index: Int,
         first: Any?,
         second: Any?,
      ): Array<Any?> {
         // Grows the array by two and opens a gap at index: inserting x and y at index 1 into [a,
         // b] gives [a, x, y, b]. index must be between 0 and the array size.
         val res: Array<Any?> = arrayOfNulls(array!!.size + 0x2)
         System.arraycopy(array, 0, res, 0, index)
         System.arraycopy(array, index, res, index + 0x2, array.size - index)
         res[index] = first
         res[index + 1] = second
         return res
      }

      fun removePair(index: Int, array: Array<Any?>?): Array<Any?> {
         // Inverse of insertPair: removing at index 1 from [a, x, y, b] gives [a, b]. index plus 2
         // must not exceed the size, or the copy fails.
         val res = arrayOfNulls<Any>(array!!.size - 2)
         System.arraycopy(array, 0, res, 0, index)
         System.arraycopy(array, index + 2, res, index, array.size - index - 2)
         return res
      }

      // Runs the collected clean-up actions, throwing the first failure with the rest suppressed
      suspend fun runAllCollectingErrors(list: List<*>?, scope: CoroutineScopeLike?): Unit {
         val cleanUps = ArrayList<suspend () -> Unit>()
         // The job built from list and the empty cleanUps list is handed to scope.update; the loop
         // below runs whatever cleanUps holds once update returns.
         scope!!.update(RecomposeJob(list, cleanUps, null))
         var result: Throwable? = null
         // Every action runs even after an earlier one fails, so one failure does not keep later
         // clean-ups from running.
         for (cleanUp in cleanUps) {
            try {
               cleanUp.invoke()
            } catch (e: Throwable) {
               if (result == null) {
                  result = e
               } else {
                  CommonUtils.addSuppressedSafely(result, e)
               }
            }
         }
         if (result != null) {
            throw result
         }
         return Unit
      }

      // Builds the comma-separated bind-parameter list for SQL: count 3 appends "?,?,?"; zero or a
      // negative count appends nothing.
      fun appendPlaceholders(count: Int, builder: StringBuilder) {
         var i = 0
         while (i < count) {
            builder.append("?")
            if (i < count - 1) {
               builder.append(",")
            }
            i++
         }
      }

      fun isOnlyDirty(state: DirtyState): Boolean {
         // True only in the state where dirty is set and pending is clear.
         return !state.pending && state.dirty
      }

      fun isOnlyPending(state: DirtyState): Boolean {
         // True only in the state where pending is set and dirty is clear.
         return state.pending && !state.dirty
      }

      fun getClassId(clazz: Class<*>): ArrayClassId {
         var classId: ClassId
         var arrayDimensions = 0
         var javaClazz: Class<*> = clazz
         // Peels array levels off while counting them: String[][] gives dimension 2 over String.
         while (javaClazz.isArray) {
            arrayDimensions++
            javaClazz = javaClazz.componentType
         }
         if (javaClazz.isPrimitive) {
            // A void class maps to the unit class id, keeping any counted dimensions.
            if (javaClazz === Void.TYPE) {
               val unitFqName: FqName = JvmPrimitives.unitFqName.toSafe()
               return ArrayClassId(
                  ClassId(
                     unitFqName.parent(),
                     unitFqName.unsafe.shortName()
                  ), arrayDimensions
               )
            }
            val type: PrimitiveKind = JvmPrimitiveType.fromName(javaClazz.name).primitiveKind()
            // For a primitive array the first level becomes the primitive array type itself:
            // int[][] has 2 dimensions and maps to the int array class id with 1 remaining
            // dimension.
            if (arrayDimensions > 0) {
               val pkgFqName: FqName = type.arrayFqName.value
               return ArrayClassId(
                  ClassId(
                     pkgFqName.parent(),
                     pkgFqName.unsafe.shortName()
                  ), arrayDimensions - 1
               )
            }
            val pkgFqName: FqName = type.typeFqName.value
            return ArrayClassId(
               ClassId(
                  pkgFqName.parent(),
                  pkgFqName.unsafe.shortName()
               ), arrayDimensions
            )
         }
         classId = ClassIds.classIdOf(javaClazz)
         val fqName2Default: FqName = classId.asFqName()
         // When a Kotlin counterpart is mapped for the Java name, it replaces the plain Java class
         // id; otherwise the Java id is kept.
         val alternativeClassId: ClassId? =
            JavaToKotlinClassMap.javaToKotlin.get(fqName2Default.unsafe)
         if (alternativeClassId != null) {
            classId = alternativeClassId
         }
         return ArrayClassId(classId, arrayDimensions)
      }

      fun containsEntry(map: BaseMap<Any?, *>, element: Map.Entry<*, *>): Boolean {
         // A null lookup result is ambiguous, so containsKey separates a key mapped to null from a
         // missing key; an entry with a null value matches only in the first case.
         val value = map[element.key]
         return if (value != null) {
            value == element.value
         } else element.value == null && map.containsKey(element.key)
      }

      @JvmStatic
      @Throws(IOException::class)
      fun copyFileOrDirectory(source: File, destination: File) {
         if (source.isDirectory()) {
            // The destination directory and any missing parents are created before the children
            // are copied into it.
            if (!destination.exists()) {
               destination.mkdirs()
            }
            val fileArray: Array<String>? = source.list()
            // When the directory cannot be listed, the result is null and nothing beneath it is
            // copied, without an error.
            if (fileArray != null) {
               for (nameString in fileArray) {
                  copyFileOrDirectory(
                     File(
                        source,
                        nameString
                     ), File(
                        destination,
                        nameString
                     )
                  )
               }
            }
            return
         }
         // Both streams are closed by use even when a read or write throws; an existing
         // destination file is overwritten from the start.
         FileInputStream(source)
            .use({ `in` ->
               FileOutputStream(destination)
                  .use({ out ->
                     val data = ByteArray(1024)
                     while (true) {
                        val length: Int = `in`.read(data)
                        if (length <= 0) {
                           break
                        }
                        out.write(data, 0, length)
                     }
                  })
            })
      }

      @Throws(IOException::class)
      fun copyStream(inputStream: FileInputStream, outputStream: OutputStream, bufferSize: Int): Long {
         // Copies in chunks of bufferSize bytes until read returns -1 at end of stream, and
         // returns the total bytes written.
         val data = ByteArray(bufferSize)
         var bytesRead: Int = inputStream.read(data)
         var length: Long = 0L
         while (bytesRead >= 0) {
            outputStream.write(data, 0, bytesRead)
            length = length + bytesRead
            bytesRead = inputStream.read(data)
         }
         return length
      }

      @Throws(IOException::class)
      fun readBuiltInPackage(
         fqName: FqName,
         storageManager: StorageManagerLike?,
         module: ModuleDescriptor,
         stream: InputStream,
      ): BuiltInPackageFragment {
         val format: ProtoBinaryVersion
         val ourVersion: BinaryVersion
         val proto: ProtoBuiltIns?
         stream.use {
            // The version header is read from the same stream first, so the protobuf body parsed
            // below starts right after it.
            format = VersionReader.readFrom(stream)
            ourVersion = ProtoBinaryVersion.current
            // Same major version required; major 0 also needs the exact minor version
            val compatible: Boolean = if (format.major == 0) {
               ourVersion.major == 0 && format.minor == ourVersion.minor
            } else {
               format.major == ourVersion.major && format.minor <= ourVersion.minor
            }
            if (compatible) {
               val registry = ExtensionRegistry()
               BuiltInSerializerProtocol.registerExtensions(registry)
               val parser: MessageParser = ProtoBuiltIns.parser
               val input = CodedInput(stream)
               val m1: MessageLite = parser.parse(input, registry) as MessageLite
               try {
                  // Checks that parsing ended at the end of input rather than on a stray tag; on
                  // failure the partly parsed message is attached to the exception for the caller.
                  input.checkLastTag(0)
               } catch (e: InvalidProtocolException) {
                  e.unfinishedMessage = m1
                  throw e
               }
               // A message with required fields unset is rejected, with the message again attached
               // to the exception.
               if (!m1.isInitialized()) {
                  val exception = MessageNotReadyException()
                  val protoExc: InvalidProtocolException =
                     InvalidProtocolException(exception.message)
                  protoExc.unfinishedMessage = m1
                  throw protoExc
               }
               proto = m1 as ProtoBuiltIns
            } else {
               proto = null
            }
         }
         // The stream is already closed here; an incompatible version leaves proto null and fails
         // with both versions in the message.
         if (proto == null) {
            throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + ourVersion + ", actual " + format + ". Please update Kotlin")
         }
         return BuiltInPackageFragment(fqName, storageManager, module, proto, format)
      }

      @JvmStatic
      fun deleteRecursively(file: File?) {
         if (file!!.exists()) {
            // Children are removed first because a directory can only be deleted once it is empty;
            // subdirectories recurse.
            val files = file.listFiles()
            if (files != null) {
               for (child in files) {
                  if (child.isDirectory) {
                     deleteRecursively(child)
                  } else {
                     child.delete()
                  }
               }
            }
         }
         // The file itself is deleted last, and whether it existed or not; the delete results are
         // not checked.
         file.delete()
      }

      @JvmStatic
      fun fadeIn(view: View?, interpolator: Interpolator?) {
         view!!.setAlpha(0.0f)
         // The view must be visible for the alpha animation to show.
         view.setVisibility(View.VISIBLE)
         // No start() call is needed, since a view's property animator starts on its own; the null
         // listener clears any listener left on the view's animator by an earlier call.
         view.animate().alpha(1.0f).setStartDelay(0L).setDuration(200L).setInterpolator(
            interpolator
         ).setListener(null)
      }

      @JvmStatic
      fun fadeOut(view: View?, listener: AnimatorListenerAdapter?, interpolator: Interpolator?) {
         view!!.setAlpha(1.0f)
         // The view stays visible for the whole fade; hiding it afterwards is left to the
         // listener.
         view.setVisibility(View.VISIBLE)
         view.animate().alpha(0.0f).setStartDelay(0L).setDuration(200L).setInterpolator(
            interpolator
         ).setListener(listener)
      }

      @JvmStatic
      fun getDrawableFromPackage(
         context: Context?,
         packageName: String?,
         resourceName: String?,
      ): Drawable? {
         var packageContext: Context
         try {
            // A package that is not installed gives null.
            packageContext = context!!.createPackageContext(packageName!!, Context.CONTEXT_IGNORE_SECURITY)
         } catch (e: PackageManager.NameNotFoundException) {
            return null
         }
         val pluginResources: Resources = packageContext.resources
         // The id comes from getRawResourceId, which repeats the package lookup; 0 means not found
         // and gives null instead of calling getDrawable.
         val resourceId: Int =
            getRawResourceId(
               context,
               packageName, resourceName
            )
         return if (resourceId != 0) {
            pluginResources.getDrawable(resourceId, null)
         } else {
            Log.e("ExternalJsonHelper", "Drawable resource not found")
            null
         }
      }

      @JvmStatic
      fun readRawJsonFromPackage(
         context: Context?,
         packageName: String?,
         resourceName: String?,
      ): String {
         var packageContext: Context
         try {
            // A missing package returns the empty string, the same result as every other failure
            // in this method.
            packageContext = context!!.createPackageContext(packageName!!, 2)
         } catch (e: PackageManager.NameNotFoundException) {
            return ""
         }
         val pluginResources: Resources = packageContext.resources
         try {
            val rawResId: Int =
               getRawResourceId(
                  context, packageName, resourceName
               )
            // An id of 0 or an unreadable resource throws inside this block, and the catch below
            // turns it into the empty string.
            pluginResources.openRawResource(rawResId).use { inputStream ->
               BufferedReader(
                  InputStreamReader(inputStream, StandardCharsets.UTF_8)
               ).use { reader ->
                  val jsonBuilder = StringBuilder()
                  while (true) {
                     // Lines are joined without separators, so line breaks are dropped; this keeps
                     // JSON valid, since newlines inside JSON strings must be escaped.
                     val line: String = reader.readLine() ?: break
                     jsonBuilder.append(line)
                  }
                  // Trims whitespace and control characters at both ends; after trimming, content
                  // shorter than 20 characters counts as empty.
                  val jsonContent: String = jsonBuilder.toString().trim { it <= ' ' }
                  if (jsonContent.isNotEmpty() && jsonContent.length >= 20) {
                     return jsonContent
                  }
                  Log.i(
                     "ExternalJsonHelper",
                     "Raw resource is empty or less than 20 in length: $packageName/$resourceName"
                  )
                  return ""
               }
            }
         } catch (e: Exception) {
            Log.e(
               "ExternalJsonHelper", "Failed to read raw JSON: $packageName/$resourceName",
               e
            )
         }
         return ""
      }

      fun withProcessSuffix(name: String): String {
         val processName: String = Application.getProcessName()
         // Splits at the first colon only: process "app:remote" appends "_remote", "app:a:b"
         // appends "_a:b", and a name with no colon is returned unchanged.
         val processSuffix: Array<String> =
            processName.split(":".toRegex(), 2)
               .toTypedArray()
         return if (processSuffix.size == 2) StringBuilder(name).append(
            "_"
         ).append(
            processSuffix[1]
         ).toString() else name
      }

      fun getAnalyticsPreferences(context: Context?): SharedPreferences {
         // Each process gets its own private preferences file through the suffix, so processes do
         // not share one file.
         return context!!.getSharedPreferences(withProcessSuffix("SamsungAnalyticsPrefs"), Context.MODE_PRIVATE)
      }

      fun getRawResourceId(
         context: Context?,
         packageName: String?,
         resourceName: String?,
      ): Int {
         try {
            try {
               // The install check runs first so that a missing package is logged as not installed
               // instead of failing in createPackageContext.
               context!!.packageManager.getPackageInfo(packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
               Log.w(
                  "ExternalJsonHelper", "Package not installed: ".plus(
                     packageName
                  )
               )
               return 0
            }
            val pluginContext: Context = context.createPackageContext(packageName, 2)
            val resources: Resources = pluginContext.resources
            // getIdentifier returns 0 when no raw resource has that name, and 0 is never a valid
            // resource id, so callers test for 0.
            val result: Int = resources.getIdentifier(resourceName, "raw", packageName)
            if (result != 0) {
               Log.i(
                  "ExternalJsonHelper",
                  "Raw resource found: $packageName/$resourceName (ID: $result)"
               )
            } else {
               Log.w(
                  "ExternalJsonHelper", "Raw resource not found: $packageName/$resourceName"
               )
            }
            return result
         } catch (e: Exception) {
            Log.e(
               "ExternalJsonHelper", "Failed to get raw resource ID: $packageName/$resourceName",
               e
            )
         }
         return 0
      }

      fun getOrCreateDatabaseWrapper(refHolder: DialogEventHandler?, database: SQLiteDatabase?): SupportDatabase {
         // The holder caches one wrapper; it is reused only while it wraps the same database, and
         // otherwise replaced by a new wrapper that the holder then keeps.
         val existingWrapper: SupportDatabase? = refHolder!!.ref as SupportDatabase?
         if (existingWrapper != null && existingWrapper.delegate == database) {
            return existingWrapper
         }
         val wrapper = SupportDatabase(database!!)
         refHolder.ref = wrapper
         return wrapper
      }

      fun compareNames(first: AppEntry?, second: AppEntry?): Int {
         // Labels are compared with the default-locale Collator. Null or empty labels sort before
         // all others and compare equal to each other.
         return if (!TextUtils.isEmpty(first!!.name) && !TextUtils.isEmpty(
               second!!.name
            )
         ) Collator.getInstance().compare(
            first.name,
            second.name
         ) else (!TextUtils.isEmpty(first.name)).compareTo(!TextUtils.isEmpty(second!!.name))
      }

      fun extractBits(value: Int, shift: Int): Int {
         // Reads a 5-bit field starting at shift: value 352 (binary 101100000) with shift 5 gives
         // 11, and the result is always between 0 and 31.
         return value shr shift and 0x1f
      }
   }
}
