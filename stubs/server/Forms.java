// Part of the stand-in server (StubServer): reads the two request bodies the app sends, a
// url-encoded form (FeedbackSubmitTask, query strings) and the multipart form that UploadThread
// writes (boundary "******", each part with a name and a file name).
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Forms {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=([^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private Forms() {
    }

    /** name=value&... as a map; empty for null. */
    static Map<String, String> decode(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form == null || form.isEmpty())
            return values;
        for (String pair : form.split("[&\\\\]+")) {
            int eq = pair.indexOf('=');
            if (eq <= 0)
                continue;
            try {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a pair that is not url-encoded is left out
            }
        }
        return values;
    }

    /** The parts of a multipart form by their names; empty when the content type names no boundary. */
    static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find())
            return parts;
        // ISO-8859-1 keeps one char per byte, so the indexes below are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start))
                break;
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headerEnd < 0 ? start : headerEnd);
            if (headerEnd < 0 || next < 0)
                break;
            Matcher name = NAME.matcher(text.substring(start, headerEnd));
            if (name.find())
                parts.put(name.group(1), text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            at = next + 2;
        }
        return parts;
    }
}
