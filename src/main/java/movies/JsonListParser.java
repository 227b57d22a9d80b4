/*
 * Turns a JSON response into a list by finding an array, optionally inside a named child object,
 * and passing each element to a caller-supplied mapper. Null input, a missing array or a malformed
 * element makes the list shorter instead of throwing, so the result is never null.
 */
package movies;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonListParser {

    /**
     * Converts one array element; returning null leaves that element out of the list.
     */
    public interface JsonMapper<T> {
        T map(JSONObject json);
    }

    /**
     * Shortcut for responses whose array is keyed "results".
     */
    public static <T> List<T> parseResults(String jsonResponse, String objectPath, JsonMapper<T> mapper) {
        return parseList(jsonResponse, objectPath, "results", mapper);
    }

    public static <T> List<T> parseList(String jsonResponse, String objectPath, String arrayPath, JsonMapper<T> mapper) {
        List<T> listItems = new LinkedList<T>();
        if (jsonResponse == null) {
            return listItems;
        }


        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // When objectPath is absent the root object is searched, so a caller can pass a key
            // that never occurs to read a top-level array.
            if (jsonObject.has(objectPath)) {
                jsonObject = jsonObject.getJSONObject(objectPath);
            }
            final JSONArray jsonArray = jsonObject.has(arrayPath) ? jsonObject.getJSONArray(arrayPath) : null;

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject json = jsonArray.getJSONObject(i);
                        T item = mapper.map(json);
                        if (item != null) {
                            listItems.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listItems;
    }

}
