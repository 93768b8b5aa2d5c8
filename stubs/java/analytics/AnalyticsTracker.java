// Local stand-in for the app's outside analytics client (served by no reachable registry): it records nothing.
package analytics;

import settings.AppSettings;

public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    private AppSettings settings;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void install(AppSettings settings) {
        this.settings = settings;
    }
}
