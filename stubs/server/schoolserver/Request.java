/*
 * One request to the stand-in school server: the path under /api/, the query pairs, the form
 * fields (url-encoded or multipart) and the address the request came to, from which the server
 * builds the URLs it puts in its answers.
 */
package schoolserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Request {

    final String method;
    final String path;
    final String base;
    final Map<String, String> query;
    final Map<String, String> form = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, String> fileNames = new HashMap<String, String>();
    String token;
    JsonObject student;

    Request(String method, String path, String rawQuery, String host, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.base = "http://" + host + "/api/";
        this.query = pairs(rawQuery);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            readMultipart(contentType, body);
        } else if (body.length > 0) {
            form.putAll(pairs(new String(body, StandardCharsets.UTF_8)));
        }
    }

    String query(String name) {
        return query.get(name);
    }

    /** A form field, or the query pair of that name when the form has none. */
    String param(String name) {
        return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    /** An absolute URL under /api/ on the address the request came to. */
    String url(String path) {
        return base + path;
    }

    /** Same, with the caller's token added so that the app can fetch it as it is. */
    String tokenUrl(String path) {
        return base + path + (path.indexOf('?') < 0 ? "?" : "&") + "token=" + token;
    }

    static Map<String, String> pairs(String text) {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(name), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void readMultipart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + boundary, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (name != null && fileName != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(key + "=")) {
                    return t.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }
}
