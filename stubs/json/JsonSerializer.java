// Stand-in for the assistant SDK's JSON writer (short package json): Gson writing.
package json;

import com.google.gson.Gson;

public class JsonSerializer {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
