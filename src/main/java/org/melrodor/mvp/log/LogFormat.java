/*
 * Each method takes raw input and returns a string, falling back to the input itself when
 * formatting fails. formatBorder can wrap the output of the other methods: every line of every
 * segment is prefixed with LEFT and placed between the TOP and BOTTOM rules.
 */
package org.melrodor.mvp.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns what XLog is given into printable text: indented JSON and XML, a throwable's stack trace,
 * a formatted message, and a border around the lines.
 */
public class LogFormat {
    private static final int JSON_INDENT = 4;
    private static final String TOP = "╔═══════════════════════════════════════════════════════════════════════════════";
    private static final String LEFT = "║ ";
    private static final String BOTTOM = "╚═══════════════════════════════════════════════════════════════════════════════";

    public static String formatJson(String json) {
        // Null, empty or whitespace-only input returns this fixed notice instead of throwing.
        if (json == null || json.trim().length() == 0) return "Empty/Null json content";
        try {
            String trimmed = json.trim();
            // Only text that starts with { or [ after trimming is re-indented, by 4 spaces. Other
            // text, and invalid JSON through the catch, is returned unchanged.
            if (trimmed.startsWith("{")) return new JSONObject(trimmed).toString(JSON_INDENT);
            if (trimmed.startsWith("[")) return new JSONArray(trimmed).toString(JSON_INDENT);
            return json;
        } catch (JSONException e) {
            return json;
        }
    }

    public static String formatXml(String xml) {
        if (xml == null || xml.trim().length() == 0) return "Empty/Null xml content";
        try {
            Source input = new StreamSource(new StringReader(xml));
            StreamResult output = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Indent-amount is a processor-specific property. If it is rejected, the exception is
            // caught below and the original XML is returned.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(input, output);
            // This puts a line break after the first >, which ends the XML declaration when the
            // transformer writes one, so the root element starts on its own line.
            return output.getWriter().toString().replaceFirst(">", ">\n");
        } catch (Exception e) {
            return xml;
        }
    }

    public static String formatThrowable(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static String formatArgs(String format, Object... args) {
        if (format == null) return "null";
        // With no arguments, the format is returned as is, so a literal % in it is not treated as
        // a format specifier.
        if (args == null || args.length == 0) return format;
        return String.format(format, args);
    }

    public static String formatBorder(String[] segments) {
        StringBuilder sb = new StringBuilder(TOP).append('\n');
        if (segments != null) {
            for (String segment : segments) {
                // Null segments are skipped, and each newline in a segment starts a new bordered
                // line.
                if (segment == null) continue;
                for (String line : segment.split("\n")) sb.append(LEFT).append(line).append('\n');
            }
        }
        return sb.append(BOTTOM).toString();
    }
}
