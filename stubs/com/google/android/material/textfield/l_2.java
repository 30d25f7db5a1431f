// Stand-in for a result holder that shrinking placed beside the Material text field classes: a
// message, a result, a token and a result code.
package com.google.android.material.textfield;

public class l_2 {
    public final String message;
    public final int result;
    public final String token;
    public final int resultCode;

    public l_2(String message, int result, String token, int resultCode) {
        this.message = message;
        this.result = result;
        this.token = token;
        this.resultCode = resultCode;
    }
}
