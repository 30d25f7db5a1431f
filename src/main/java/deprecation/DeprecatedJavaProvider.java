/*
 * Serves as a shared no-argument function. Every call builds a new list through ListFactory.listOf
 * holding one SaLoggingCounts, made from the ContextHolder kept in InteractiveGuideStateManager
 * and a fresh DeprecationNotice worded "Deprecated in Java".
 */
package deprecation;

import common.Descriptor;

import kotlin.jvm.functions.Function0;

import holders.ContextHolder;

import lists.ListFactory;

import logging.SaLoggingCounts;

import notices.DeprecationNotice;

public final class DeprecatedJavaProvider implements Function0<Object> {

    public static final DeprecatedJavaProvider INSTANCE = new DeprecatedJavaProvider();

    @Override
    public final Object invoke() {
        Descriptor[] descriptorForJavaField = DeprecationConfig.descriptors;
        ContextHolder contextHolder = InteractiveGuideStateManager.contextHolder;
        DeprecationNotice deprecationNotice = new DeprecationNotice("Deprecated in Java");
        return ListFactory.listOf(new SaLoggingCounts(contextHolder, deprecationNotice));
    }
}
