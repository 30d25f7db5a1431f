// Stand-in for the routines SDK's validity answer of an action.
package com.samsung.android.sdk.routines.v3.data;

public abstract class ActionValidity {
    public enum Validity { VALID, NOT_SUPPORTED, INVALID }

    public abstract Validity getValidity();

    public static class Default extends ActionValidity {
        private final Validity validity;

        public Default(Validity validity) { this.validity = validity; }

        @Override
        public Validity getValidity() { return validity; }
    }
}
