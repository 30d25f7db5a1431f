// Stand-in for the cloud SDK's JSON converter (short package json): Gson reading and writing.
package json;

import com.google.gson.Gson;

public class JsonConverter {
    private final Gson gson = new Gson();

    public Object fromJson(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
