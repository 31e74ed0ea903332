/*
 * Buffers all text from a Reader into a String, lexes it with JsonLexer and wraps the lexer in a
 * DefaultParser; the constructors chain Reader to lexer to parser. close shuts the lexer first,
 * then the source Reader, which only the Reader constructor records.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * 将Reader内容全部读入后交给解析器
 */
public class JsonTextReader implements Closeable {
    public final DefaultParser jsonReader;
    public Reader reader;

    public JsonTextReader(Reader reader){
        this(new JsonLexer(readAll(reader)));
        this.reader = reader;
    }

    public static String readAll(Reader reader) {
        StringBuilder buf = new StringBuilder();
        try {
            char[] chars = new char[2048];
            for (; ; ) {

                // Reads up to 2048 chars per pass until read returns -1; any failure is rethrown
                // as JSONException and the reader is left open.
                int len = reader.read(chars, 0, chars.length);
                if (len < 0) {
                    break;
                }
                buf.append(chars, 0, len);
            }
        } catch (Exception ex) {
            throw new JSONException("read string from reader error", ex);
        }
        return buf.toString();
    }

    public JsonTextReader(JsonLexer lexer) {
        this(new DefaultParser(lexer));
    }

    public JsonTextReader(DefaultParser jsonReader){
        super();
        this.jsonReader = jsonReader;
    }

    public void close() {
        jsonReader.lexer.close();
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ex) {
                throw new JSONException("closed reader error", ex);
            }
        }
    }
}
