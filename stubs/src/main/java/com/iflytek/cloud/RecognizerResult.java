// Stand-in for iFlytek MSC's RecognizerResult: one piece of recognized text (JSON as configured).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
