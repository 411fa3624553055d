package torsadex.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;
import java.util.Map;

/**
 * Read-only search suggestions over the icon names. URIs:
 * .../search_suggest_query[/text] gives the icons whose name contains the text (or
 * selectionArgs[0]); .../icon/<id> gives that one icon. Both have the columns _id,
 * suggest_text_1 (name), suggest_icon_1 (drawable id) and suggest_intent_data (the icon's URI).
 */
public final class IconSearchProvider extends ContentProvider {

    public static final String AUTHORITY = "com.coastalimages.torsadex.iconsearch";
    public static final Uri ICON_URI = Uri.parse("content://" + AUTHORITY + "/icon");

    private static final String TABLE = "icons";
    // The first parameter is the icon URI prefix, the second the filter.
    private static final String SELECT = "SELECT " + BaseColumns._ID
            + ", name AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
            + ", icon AS " + SearchManager.SUGGEST_COLUMN_ICON_1
            + ", ? || " + BaseColumns._ID + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA
            + " FROM " + TABLE;

    private static IconDatabase instance;

    /**
     * One helper per application; a new application context gets a new helper.
     */
    public static synchronized IconDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new IconDatabase(appContext);
        }
        return instance;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = getInstance(getContext()).getReadableDatabase();
        String prefix = ICON_URI + "/";
        List<String> segments = uri.getPathSegments();
        int at = segments.indexOf(SearchManager.SUGGEST_URI_PATH_QUERY);
        if (at >= 0) {
            String text = selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null
                    ? selectionArgs[0] : at + 1 < segments.size() ? segments.get(at + 1) : "";
            // Names are drawable names: spaces match underscores, and LIKE wildcards are literal.
            String pattern = "%" + text.trim().replace(' ', '_')
                    .replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            return db.rawQuery(SELECT + " WHERE name LIKE ? ESCAPE '\\' ORDER BY name",
                    new String[]{prefix, pattern});
        }
        if (segments.size() == 2 && "icon".equals(segments.get(0))) {
            // A non-numeric or unknown id matches no row.
            return db.rawQuery(SELECT + " WHERE " + BaseColumns._ID + " = ?",
                    new String[]{prefix, segments.get(1)});
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().contains(SearchManager.SUGGEST_URI_PATH_QUERY)
                ? SearchManager.SUGGEST_MIME_TYPE : "vnd.android.cursor.item/vnd." + AUTHORITY + ".icon";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The icons table: _id (row number), name (drawable name), icon (drawable id).
     */
    public static final class IconDatabase extends SQLiteOpenHelper {

        final Context context;

        IconDatabase(Context context) {
            super(context, "iconsearch.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + BaseColumns._ID
                    + " INTEGER PRIMARY KEY, name TEXT NOT NULL, icon INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }

        /**
         * Replaces all rows with the given icons (drawable id to name), in one transaction. Row
         * ids restart at 1, so they stay the same while the icon arrays do.
         */
        public void replaceIcons(Map<Integer, String> icons) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete(TABLE, null, null);
                ContentValues values = new ContentValues();
                for (Map.Entry<Integer, String> icon : icons.entrySet()) {
                    values.put("name", icon.getValue());
                    values.put("icon", icon.getKey());
                    db.insert(TABLE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
