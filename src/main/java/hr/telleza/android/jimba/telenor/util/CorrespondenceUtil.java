/*
 * Prepares correspondence text for display: it decodes two HTML entities in a message body, splits
 * a conversation into prefixed lines, and removes image tags and a head section from markup. The
 * three static methods are independent and share no state, and each handles null input without
 * throwing.
 */
package hr.telleza.android.jimba.telenor.util;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceCommunicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceMessageBodyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceMessageTN;

import java.util.ArrayList;

public final class CorrespondenceUtil {

    /**
     * The body is changed in place and the same object is returned. A null at any level leaves it
     * as it is. Only &lt; and &gt; are decoded.
     */
    public static CorrespondenceCommunicationTN unescapeMessage (CorrespondenceCommunicationTN correspondenceComm){
        if(correspondenceComm!=null) {
            CorrespondenceMessageTN message = correspondenceComm.getMessage();
            if(message!=null){
                CorrespondenceMessageBodyTN body = message.getBody();
                if(body!=null) {
                    String content = body.getContent();
                    if (content != null) {
                        if (content.contains("&lt;")) {
                            content = content.replace("&lt;", "<");
                        }
                        if (content.contains("&gt;")) {
                            content = content.replace("&gt;", ">");
                        }
                        body.setContent(content);
                    }
                }
            }
        }
        return correspondenceComm;
    }

    public static ArrayList<android.util.Pair<String, String>> parseMessageLines(String message) {
        ArrayList<android.util.Pair<String, String>> messageArray = new ArrayList<android.util.Pair<String, String>>();

        if (message == null) {
            return messageArray;
        }

        // Only CRLF separates lines, so text joined by a bare \n stays one line; trailing empty
        // lines are dropped by split, and an empty message yields a single ("Unknown:", "") pair.
        String[] lines = message.split("\r\n");

        for (String line : lines) {
            android.util.Pair<String, String> tempPair = null;
            if (line.startsWith("Customer:")) {
                // The prefix is removed once and the rest is kept untrimmed, e.g. "Customer: hi"
                // becomes ("Customer:", " hi").
                tempPair = new android.util.Pair<String, String>(
                        "Customer:",
                        line.replaceFirst("Customer:", ""));
            } else if (line.startsWith("Telenor:")) {
                tempPair = new android.util.Pair<String, String>(
                        "Telenor:",
                        line.replaceFirst("Telenor:", ""));
            } else {
                tempPair = new android.util.Pair<String, String>("Unknown:", line);
            }
            messageArray.add(tempPair);
        }
        return messageArray;
    }

    public static String stripMarkup(String HTML) {

        if (HTML != null) {
            // Drops opening or closing img tags, lowercase only, with any attributes, e.g. <img
            // src="a.png"> disappears entirely.
            HTML = HTML.replaceAll("[<](/)?img[^>]*[>]", "");
        }

        if (HTML != null) {
            // Removes a lowercase <head> tag with no attributes and everything up to the nearest
            // </head>, matching across \n line breaks.
            HTML = HTML.replaceAll("\\<head\\>(.|\\n)*?\\</head\\>", "");
        }
        return HTML != null ? HTML : "";
    }
}
