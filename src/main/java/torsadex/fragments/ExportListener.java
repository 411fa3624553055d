package torsadex.fragments;

/**
 * The host of IconRequestFragment, told when an icon request export starts and ends.
 */
public interface ExportListener {

    void onExportStarted();

    void onExportFinished(StringBuilder iconRequests);
}
