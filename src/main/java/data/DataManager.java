/*
 * Wraps a SQLite database with two tables. Favourites are ordered by an order_num that
 * saveFavorite and updateOrderNum keep. The search history is kept per search type, and each row's
 * insertion id gives its recency. initialize must run before any query.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvedex.busrodaegu.model.CurrentSearchItem;
import com.galvedex.busrodaegu.model.FavoriteItem;

/**
 * The app's database: favourites (listed by order_num, a new one goes last) and the search
 * history (newest first). Cursors are returned already on their first row.
 */
public class DataManager extends SQLiteOpenHelper {
    private static final String FAVORITE = "favorite";
    private static final String HISTORY = "search_history";
    private SQLiteDatabase db;

    public DataManager(Context context) {
        // Version 1 in the file busro.db. onCreate runs only when the file does not yet exist, and
        // onUpgrade runs only when this number rises.
        super(context, "busro.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + FAVORITE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ars_id TEXT,"
                + " station_name TEXT, station_no TEXT, bus_route_id TEXT, bus_route_name TEXT, bus_route_type TEXT,"
                + " data_type TEXT, memo_desc TEXT, order_num INTEGER, gps_lati TEXT, gps_long TEXT, subway_ids TEXT)");
        db.execSQL("CREATE TABLE " + HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, search_type TEXT, search_text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * db is assigned only here, so every other query method throws NullPointerException until this
     * has been called.
     */
    public void initialize() {
        db = getWritableDatabase();
    }

    /**
     * On an empty result moveToFirst leaves the cursor off any row, so callers must check getCount
     * before reading a column.
     */
    private Cursor first(Cursor cursor) {
        cursor.moveToFirst();
        return cursor;
    }

    /** "ST" favourites are matched by ars_id, "BS" ones by bus_route_id. */
    public boolean isFavorite(String dataType, String id) {
        // Any dataType other than "BS" is looked up by ars_id. A null dataType throws on equals.
        String column = dataType.equals("BS") ? "bus_route_id" : "ars_id";
        Cursor cursor = db.rawQuery("SELECT _id FROM " + FAVORITE + " WHERE data_type = ? AND " + column + " = ?",
                new String[]{dataType, id});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void saveFavorite(FavoriteItem item) {
        // MAX over an empty table is NULL, so the first favourite gets -1 + 1 = 0. With orders 0,
        // 1 and 4 present, the next one gets 5, even after gaps left by deletes.
        Cursor cursor = first(db.rawQuery("SELECT IFNULL(MAX(order_num), -1) + 1 FROM " + FAVORITE, null));
        int orderNum = cursor.getInt(0);
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("ars_id", item.arsId);
        values.put("station_name", item.stationName);
        values.put("station_no", item.stationNo);
        values.put("bus_route_id", item.busRouteId);
        values.put("bus_route_name", item.busRouteName);
        values.put("bus_route_type", item.busRouteType);
        values.put("data_type", item.dataType);
        values.put("memo_desc", item.memoDesc);
        values.put("order_num", orderNum);
        values.put("gps_lati", item.gpsLati);
        values.put("gps_long", item.gpsLong);
        values.put("subway_ids", item.getSubwayIds());
        db.insert(FAVORITE, null, values);
    }

    public Cursor getFavorites() {
        // _id breaks ties between rows that share an order_num, keeping insertion order among
        // them.
        return first(db.rawQuery("SELECT * FROM " + FAVORITE + " ORDER BY order_num, _id", null));
    }

    /**
     * Returns the same cursor as getFavorites under a second name.
     */
    public Cursor getFavoriteCursor() {
        return getFavorites();
    }

    public void deleteFavorite(int id) {
        db.delete(FAVORITE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void updateMemo(int id, String memoDesc) {
        ContentValues values = new ContentValues();
        values.put("memo_desc", memoDesc);
        db.update(FAVORITE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Only the given row changes; keeping order numbers distinct when reordering is up to the
     * caller.
     */
    public void updateOrderNum(int id, int orderNum) {
        ContentValues values = new ContentValues();
        values.put("order_num", orderNum);
        db.update(FAVORITE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public Cursor getSearchHistory(String searchType) {
        return first(db.rawQuery("SELECT search_type, search_text FROM " + HISTORY
                + " WHERE search_type = ? ORDER BY _id DESC", new String[]{searchType}));
    }

    /** Stores the search as the newest entry; an earlier entry with the same text moves up to it. */
    public void addCurrentSearch(CurrentSearchItem item) {
        // Deleting first gives a repeated search a fresh, higher _id. With A as row 1 and B as row
        // 2, searching A again leaves B as 2 and A as 3, so getSearchHistory lists A before B.
        deleteHistory(item);
        ContentValues values = new ContentValues();
        values.put("search_type", item.getSearchType());
        values.put("search_text", item.getSearchText());
        db.insert(HISTORY, null, values);
    }

    /** Removes the entry: the rows past the newest five and a suggestion's delete button come here. */
    public void deleteHistory(CurrentSearchItem item) {
        // A row must match both type and text, so the same text under the other search type is
        // kept.
        db.delete(HISTORY, "search_type = ? AND search_text = ?", new String[]{item.getSearchType(), item.getSearchText()});
    }
}
