// Stand-in for iFlytek MSC's LexiconListener: told the result of a lexicon upload.
package com.iflytek.cloud;

public interface LexiconListener {
    void onLexiconUpdated(String lexiconId, SpeechError error);
}
