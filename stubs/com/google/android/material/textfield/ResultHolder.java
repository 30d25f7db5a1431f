// Stand-in for the same result holder under a longer name: a message, a result, a token and a
// result code.
package com.google.android.material.textfield;

public class ResultHolder extends l_2 {
    public ResultHolder(String message, int result, String token, int resultCode) {
        super(message, result, token, resultCode);
    }
}
