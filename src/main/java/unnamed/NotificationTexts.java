/*
 * text looks a key up in private shared preferences first, then in the built-in defaults, and then
 * fills the placeholders from the params. A key missing from both sources throws instead of
 * returning null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Notification texts keyed by a short id ("sharingNow", "requestText", …). A value stored
 * under the same key in the "duder_texts" preferences wins over the defaults below.
 *
 * Placeholders are `{name}` tokens, replaced with the values of the given params.
 */
public abstract class NotificationTexts {

    public static final Map defaults = MapFactory.of(new Param[] {
        new Param("sharingNow",         "Sharing the screen. Tap to go back and stop"),
        new Param("waitingForRequest",  "Waiting for someone to ask to join this device"),
        new Param("remotingNow",        "Remoting another device"),
        new Param("shareLinkChooser",   "Send the DuDer link"),
        new Param("shareQrChooser",     "Send the DuDer QR"),
        new Param("channelSharing",     "Screen sharing status"),
        new Param("channelRequests",    "Requests to join"),
        new Param("channelEnded",       "Screen sharing ended"),
        new Param("channelAway",        "Remote session about to drop"),
        new Param("channelEntries",     "Entries into your devices"),
        new Param("requestTitle",       "Someone wants to join this device"),
        new Param("requestText",        "{name} wants to join. Tap to approve or decline"),
        new Param("filesTitle",         "Someone wants to send you files"),
        new Param("filesText",          "{name} wants to send files ({count}). Tap to accept or decline"),
        new Param("stoppedTitle",       "Screen sharing stopped"),
        new Param("stoppedText",        "Tap to go back to DuDer")
    });

    private static final String PREFS = "duder_texts";
    /**
     * Needs a Context only to open the private preferences file; params may be empty, and the text
     * is then returned unchanged.
     */
    public static String text(Context context, String key, Param... params) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String text = p.getString(key, null);
        // Only a missing preference falls back to the defaults; a stored value is used as it is,
        // even when it is empty.
        if (text == null) {
            Object fallback = defaults.get(key);
            // The containsKey check tells a key mapped to null, which yields a null text, apart
            // from an absent key, which throws NoSuchElementException.
            if (fallback == null && !defaults.containsKey(key)) {
                throw new NoSuchElementException("Key " + key + " is missing in the map.");
            }
            text = (String) fallback;
        }

        // Params are applied in order, and each value must be a String because of the cast. For
        // example, filesText with name "A" and count "3" becomes "A wants to send files (3). Tap
        // to accept or decline"; a token with no matching param stays in the text.
        for (Param param : params) {
            text = StringSplitter.replaceAll(text, "{" + param.name + "}", (String) param.value);
        }
        return text;
    }
}
