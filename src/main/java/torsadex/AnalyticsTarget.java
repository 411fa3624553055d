package torsadex;

/**
 * Targets in integration with Google Analytics.
 */
public enum AnalyticsTarget {
    /**
     * Every value needs a case in AnalyticsTrackers.getTracker, otherwise that call throws.
     */
    APP,
}
