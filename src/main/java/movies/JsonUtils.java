/*
 * Null-tolerant readers for single JSONObject fields, plus a date reformatter. Each one catches
 * the exception, prints it and returns a fallback instead of throwing.
 */
package movies;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

class JsonUtils {

    /**
     * Returns null when the field is missing or cannot be read as a number, so callers must handle
     * the nullable box.
     */
    public static Double getDouble(JSONObject json, String name) {
        try {
            return json.getDouble(name);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Integer getInt(JSONObject json, String name) {
        try {
            return json.getInt(name);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The literal text "null" is also returned as null, so a JSON null reads the same as a missing
     * field.
     */
    public static String getStringOrNull(JSONObject json, String name) {
        try {
            String value = json.getString(name);
            return value.equals("null") ? null : value;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never returns null; a missing field gives "".
     */
    public static String getStringOrEmpty(JSONObject json, String name) {
        try {
            String value = json.getString(name);
            return (value != null && value.length() != 0) ? value : "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reformats "2019-07-04" as "04 July 2019", using the default locale's month names. Text that
     * does not parse gives null, and that includes "".
     */
    public static String formatDate(String yearMonthDay) {
        final SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        try {
            final SimpleDateFormat output = new SimpleDateFormat("dd MMMM yyyy");
            return output.format(input.parse(yearMonthDay));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

}
