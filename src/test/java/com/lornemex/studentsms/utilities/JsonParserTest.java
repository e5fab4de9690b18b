/*
 * Tests JsonParser. getJSONFromFile turns list text into a JSONArray and throws JSONException when
 * given an object. getJSON returns a server response body as text, including the body of a refused
 * request.
 */
package com.lornemex.studentsms.utilities;

import com.lornemex.studentsms.SchoolTestCase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class JsonParserTest extends SchoolTestCase {

    @Test
    public void listTextBecomesAnArrayOtherTextIsRefused() throws JSONException {
        JSONArray rows = JsonParser.getJSONFromFile("[{\"news_id\":\"1\"},{\"news_id\":\"2\"}]");
        assertEquals(2, rows.length());
        assertEquals("2", rows.getJSONObject(1).getString("news_id"));
        try {
            // An object where a list is expected must throw; reaching fail means it did not.
            JsonParser.getJSONFromFile("{\"error\":\"unknown token\"}");
            fail("an object is not a list");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void getJsonReturnsTheServersTextAlsoForAnError() throws JSONException {
        // getJSON is called with null as its first argument and with the URL inside an Object
        // array.
        String version = JsonParser.getJSON(null, new Object[]{server.baseUrl() + "app/version/student"}, 5000);
        assertEquals("19.2", new JSONObject(version).getString("student_recent_app_version"));
        // The server refuses token=nobody, yet getJSON still hands back the error body as text
        // instead of throwing.
        String refused = JsonParser.getJSON(null, new Object[]{server.baseUrl() + "news/_list?token=nobody"}, 5000);
        assertEquals("unknown token", new JSONObject(refused).getString("error"));
    }
}
