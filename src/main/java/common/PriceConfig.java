package common;

/**
 * Prices from the app config (/v1/config): albumPrice is the diamonds needed to unlock an
 * anchor's album. The config fetch stores the value here; 0 until then.
 */
public final class PriceConfig {
    private static final PriceConfig INSTANCE = new PriceConfig();

    public volatile int albumPrice;

    private PriceConfig() {
    }

    public static PriceConfig getInstance() {
        return INSTANCE;
    }
}
