// Part of the io.realm stand-in (realm-android-library): builds a model object from JSON keyed by its field names.
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ModelJson {
    private ModelJson() {
    }

    /** Sets each field whose name is a key of the JSON object; other fields keep their defaults. */
    static <E> E fromJson(Class<E> modelClass, JSONObject json) throws JSONException {
        E obj = ModelFields.newInstance(modelClass);
        for (Field f : ModelFields.fields(modelClass)) {
            if (!json.has(f.getName())) continue;
            Object value = json.isNull(f.getName()) ? null : json.get(f.getName());
            if (value instanceof JSONObject && RealmModel.class.isAssignableFrom(f.getType())) {
                value = fromJson(f.getType(), (JSONObject) value);
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                RealmList<Object> list = new RealmList<>();
                // Array elements are kept as raw JSON values, so an array of objects does not
                // become a list of model objects. Realm's own createObjectFromJson builds linked
                // objects from such an array.
                for (int i = 0; i < array.length(); i++) list.add(array.get(i));
                value = list;
            }
            ModelFields.set(obj, f, value);
        }
        return obj;
    }

    /** Reads one JSON object from the stream, then as fromJson. */
    static <E> E fromJsonStream(Class<E> modelClass, JsonReader reader) throws IOException {
        try {
            return fromJson(modelClass, readObject(reader));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject readObject(JsonReader reader) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            json.put(name, readValue(reader));
        }
        reader.endObject();
        return json;
    }

    private static Object readValue(JsonReader reader) throws IOException, JSONException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY: {
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) array.put(readValue(reader));
                reader.endArray();
                return array;
            }
            case NUMBER: {
                String s = reader.nextString();
                if (s.contains(".") || s.contains("e") || s.contains("E")) return Double.parseDouble(s);
                return Long.parseLong(s);
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }
}
