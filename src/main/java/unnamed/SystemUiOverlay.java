package unnamed;

/**
 * Used to identify system UI overlays like the top or bottom bar.
 */
public enum SystemUiOverlay {
    /**
     * Identifies the top overlay.
     */
    TOP_OVERLAYS("SystemUiOverlay.top"),

    /**
     * Identifies the bottom overlay.
     */
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    /**
     * Encoded names must stay distinct, since fromEncodedName returns the first match.
     */
    private String encodedName;
    SystemUiOverlay(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * Returns the {@link SystemUiOverlay} corresponding to the encoded name passed into this method,
     * or throws a {@link NoSuchFieldException} if the encoded name is not found.
     */
    public static SystemUiOverlay fromEncodedName(String encodedName) throws
            NoSuchFieldException {
        // Linear scan over the constants. A null name never matches, because equals(null) is
        // false, so it ends in NoSuchFieldException.
        for (SystemUiOverlay systemUiOverlay : SystemUiOverlay.values()) {
            if (systemUiOverlay.encodedName.equals(encodedName)) {
                return systemUiOverlay;
            }
        }
        throw new NoSuchFieldException(MessageFormat.concat("No such SystemUiOverlay: ", encodedName));
    }
}
