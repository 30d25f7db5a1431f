// Stand-in for a result holder that shrinking placed beside the Material text field classes: a
// result (a), a result code (b), a message (c) and a token (d).
package com.google.android.material.textfield;

public class l_2 {
    public final int a;
    public final int b;
    public final Object c;
    public final String d;

    public l_2(String message, int result, String token, int resultCode) {
        this.a = result;
        this.b = resultCode;
        this.c = message;
        this.d = token;
    }

    public String getMessage() {
        return (String) c;
    }

    public int getResult() {
        return a;
    }

    public String getToken() {
        return d;
    }

    public int getResultCode() {
        return b;
    }
}
