/*
 * Parses the raw resource appfilter.xml with a pull parser and appends a "package/activity" string
 * for each item element's component attribute to the static componentList. getComponentList
 * returns that same list object. Each call appends again, so entries from earlier calls remain.
 */
package torsadex.utils;

import android.content.Context;

import com.coastalimages.torsadex.R;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppFilterLoader {

    // ArrayList to hold icon pack appfilter.xml contents
    public static ArrayList componentList = new ArrayList();

    public static void loadAppFilter(Context context) {
        InputStream inputStream = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            inputStream = context.getResources().openRawResource(R.raw.appfilter);
            xpp.setInput(inputStream, null);
            int eventType = xpp.getEventType();
            String tagName;
            String activityName;
            String packageName;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xpp.getName();
                switch (eventType) {
                    case XmlPullParser.END_TAG:
                        if (tagName.equals("item")) {
                            try {
                                // Stage 1 - grab the activity component
                                activityName = xpp.getAttributeValue(null, "component").split("/")[1];
                                // Drops the last character after the first slash; with nothing
                                // after the slash, split yields no index 1 and the catch below
                                // handles it.
                                activityName = activityName.substring(0, activityName.length() - 1);
                                // Stage 2 - grab the package name
                                packageName = xpp.getAttributeValue(null, "component").split("/")[0];
                                // Keeps the text before the slash from index 14 on, so a
                                // 20-character prefix keeps its last 6 characters and a prefix
                                // shorter than 14 throws.
                                packageName = packageName.substring(14, packageName.length());
                                // Stage 3 - add package name and activity component
                                componentList.add(packageName + "/" + activityName);
                            } catch (ArrayIndexOutOfBoundsException |StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                                Crashlytics.getInstance().core.logException(e);
                                xpp.getAttributeValue(null, "component");
                            }
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        } finally {
            if (inputStream != null) try { inputStream.close(); } catch (IOException ignored) { }
        }
    }

    // return all APK components
    public static ArrayList getComponentList() {
        return componentList;
    }

}
