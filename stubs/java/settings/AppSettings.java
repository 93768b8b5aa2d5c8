// Local stand-in for the analytics client's settings object (served by no reachable registry): it holds nothing.
package settings;

public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
