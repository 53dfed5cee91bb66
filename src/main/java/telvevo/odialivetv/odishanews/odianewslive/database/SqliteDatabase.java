/*
 * Keeps the app's SQLite store of newspaper sites and live-channel links. The store is seeded with
 * fixed rows when the database is first created, and rebuilt from those seeds on any version
 * change. The newspapers table holds a site address, an e-paper address, an image name, a
 * favourite marker in status and a new-item marker in is_new, while the livenews table holds a
 * title, an address and a status. Readers open the readable database, walk a raw cursor by column
 * position and turn each row into a NewsPaper, while the writers change only status or is_new in
 * place. The fragments call the readers on each resume, so a writer's change appears the next time
 * a screen is shown.
 */
package telvevo.odialivetv.odishanews.odianewslive.database;

import telvevo.odialivetv.odishanews.odianewslive.models.News;
import telvevo.odialivetv.odishanews.odianewslive.models.NewsPaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SqliteDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which wipes and
     * reseeds every table.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "hindinews";
    private static final String TABLE_NEWSPAPERS = "newspapers";
    private static final String TABLE_NEWS = "news";
    private static final String TABLE_LIVENEWS = "livenews";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_EPAPER_STATUS = "epaperstatus";
    private static final String COLUMN_EPAPER_URL = "epaperurl";


    /**
     * Both tables use _id as an INTEGER PRIMARY KEY, so SQLite assigns it on insert, and the add
     * methods never put it.
     */
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_SLUG = "slug";
    private static final String COLUMN_ISNEW = "is_new";
    private static final String NEWS_COLUMN_ID = "_id";
    private static final String NEWS_COLUMN_TITLE = "title";
    private static final String NEWS_COLUMN_URL = "url";
    private static final String NEWS_COLUMN_STATUS = "status";

    public SqliteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the positions the readers use: 0 _id, 1 name, 2 url, 3 status, 4
        // image, 5 epaperurl, 6 epaperstatus, 7 slug, 8 is_new. Adding or moving a column shifts
        // those indexes, so the getString calls must change with it.
        String CREATE_NEWSPAPERS_TABLE = "CREATE TABLE " + TABLE_NEWSPAPERS + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_NAME + " TEXT," + COLUMN_URL + " TEXT," + COLUMN_STATUS + " TEXT," + COLUMN_IMAGE + " TEXT," + COLUMN_EPAPER_URL + " TEXT," + COLUMN_EPAPER_STATUS + " TEXT," + COLUMN_SLUG + " TEXT," + COLUMN_ISNEW + " TEXT)";
        // The news and livenews tables share one layout and one set of column constants, and only
        // livenews gets seed rows here.
        String CREATE_NEWS_TABLE = "CREATE TABLE " + TABLE_NEWS + "(" +
                NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," + NEWS_COLUMN_TITLE + " TEXT," + NEWS_COLUMN_URL + " TEXT," + NEWS_COLUMN_STATUS + " TEXT)";
        String CREATE_LIVENEWS_TABLE = "CREATE TABLE " + TABLE_LIVENEWS + "(" +
                NEWS_COLUMN_ID + " INTEGER PRIMARY KEY," + NEWS_COLUMN_TITLE + " TEXT," + NEWS_COLUMN_URL + " TEXT," + NEWS_COLUMN_STATUS + " TEXT)";
        db.execSQL(CREATE_NEWSPAPERS_TABLE);
        db.execSQL(CREATE_NEWS_TABLE);
        db.execSQL(CREATE_LIVENEWS_TABLE);

        // Seeds are inserted through the db handed to onCreate rather than through
        // getWritableDatabase, which would be called recursively while the helper is still
        // creating the database. Every newspaper seed has status N, so none is a favourite until
        // addFavourite runs. Several seeds share the same image and slug values, so a slug update
        // touches all of them together.
        NewsPaper newsPaper = new NewsPaper("Sambad", "http://sambad.in/", "N", "ic_swatantraawaz", "http://sambadepaper.com/", "A");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Dharitri", "https://www.dharitri.com/", "N", "ic_punjab_kesari", "http://dharitriepaper.in/", "A", "punjab_kesari", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Pragativadi", "http://www.pragativadi.com/", "N", "ic_punjab_kesari", "http://pragativadi.com/epaper/", "A", "", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Samaja", "http://www.samajalive.in/", "N", "ic_prabhat_khabar", "http://www.samajaepaper.in/", "A", "prabhat_khabar", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Dinalipi", "https://www.dinalipi.com/", "N", "ic_nbt", "https://dinalipiepaper.com/", "A", "nav_bharat_times", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Samaya", "http://odishasamaya.com/", "N", "ic_patrika", "http://www.samayaepaper.com/", "A");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Odisha Bhaskar", "https://odishabhaskar.com/", "N", "ic_naidunia", "http://odishabhaskarepaper.com/", "A");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Odisha Reporter", "https://odishareporter.in/", "N", "ic_jagran", "http://epaper.odishareporter.in/", "A", "jagran", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Prameya", "http://www.prameyanews.com/", "N", "ic_amar_ujala", "http://epaper.prameyanews.com/", "A", "amar_ujala", "");
        addNewsPaper(db, newsPaper);
        // This row has an empty e-paper address, so getEPapers skips it while getNewsPapers still
        // lists it.
        newsPaper = new NewsPaper("Odia Pua", "https://odiapua.com/", "N", "ic_amar_ujala", "", "A", "amar_ujala", "");
        addNewsPaper(db, newsPaper);
        newsPaper = new NewsPaper("Orissa Post", "https://www.orissapost.com/", "N", "ic_amar_ujala", "http://odishapostepaper.com/", "A", "amar_ujala", "");
        addNewsPaper(db, newsPaper);

        // addLiveNews stores only the name, address and status of these objects, in the title, url
        // and status columns.
        newsPaper = new NewsPaper("OTV", "https://www.youtube.com/user/otvodisha", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("News18 Odia", "https://www.youtube.com/channel/UCUK49UvmYWYLiB7_bZFuFZQ", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("Kalinga TV", "https://www.youtube.com/channel/UC1vOCYEu3DfoI4fYcfWKmWA", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("Kanak News", "https://www.youtube.com/channel/UC90RW5ZmBBqp4r2QIQxfACA", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("Prameya News7", "https://www.youtube.com/channel/UCaErUjJ2bJ7I7fYqrvwS3bw/videos", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("MBC TV", "https://www.youtube.com/channel/UC5iZgkvc_6ZnpUQMeDeg1vw", "N");
        addLiveNews(db, newsPaper);
        newsPaper = new NewsPaper("Naxatra News", "https://www.youtube.com/user/naxatranews2013/videos", "N");
        addLiveNews(db, newsPaper);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("onUpgrade", "On Upgrade Called. New version : " + newVersion);
        // Dropping all three tables and reseeding discards any favourite or new flag set before
        // the upgrade, whatever oldVersion was.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSPAPERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIVENEWS);

        // Create tables again
        onCreate(db);

    }

    /**
     * Returns the newspaper rows that have a non-blank site address, in the order the query yields
     * them; a row whose url is empty or all spaces is left out.
     */
    public List<NewsPaper> getNewsPapers() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<>();
        String query = "select * from " + TABLE_NEWSPAPERS;
        Cursor cursor = db.rawQuery(query, null);
        //1.move to first row
        if (cursor.moveToFirst()) {
            do {
                // _id is read as text and parsed, which works because SQLite returns the integer
                // key as a decimal string.
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                // Index 6, epaperstatus, is skipped, so the NewsPaper built below gets no e-paper
                // status from this reader.
                String slug = cursor.getString(7);
                String isNew = cursor.getString(8);

                Log.d("getData", id + ", " + name + ", " + url + ", " + status + ", " + image + ", " + epaperurl + ", slug : " + slug + ", isNew : " + isNew);

                // trim() makes an address of only spaces count as empty; for example, "  " has
                // length 0 after trimming and is dropped.
                if (url.trim().length() > 0) {
                    list.add(new NewsPaper(id, name, url, status, image, epaperurl, slug, isNew));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<NewsPaper> getNewsPapersFavourites() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<>();
        // 'F' is the literal that addFavourite writes. removeFavourite writes an empty string and
        // seeds carry N, so rows with either value fall outside this filter.
        String query = "select * from " + TABLE_NEWSPAPERS + " WHERE status = 'F'";
        Cursor cursor = db.rawQuery(query, null);
        //1.move to first row
        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String isNew = cursor.getString(8);

                if (url.trim().length() > 0) {
                    list.add(new NewsPaper(id, name, url, status, image, epaperurl, slug, isNew));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Lists only rows with a non-blank e-paper address, and also passes that address in the url
     * position. A screen that opens getUrl() therefore lands on the e-paper, not on the news site.
     */
    public List<NewsPaper> getEPapers() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<>();
        String query = "select * from " + TABLE_NEWSPAPERS;
        Cursor cursor = db.rawQuery(query, null);
        //1.move to first row
        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String url = cursor.getString(2);
                String status = cursor.getString(3);
                String image = cursor.getString(4);
                String epaperurl = cursor.getString(5);
                String slug = cursor.getString(7);
                String isNew = cursor.getString(8);

                if (epaperurl.trim().length() > 0) {
                    list.add(new NewsPaper(id, name, epaperurl, status, image, epaperurl, slug, isNew));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Does not set _id, so each call adds a new row even when the name is already present. The
     * caller supplies the open database, which lets onCreate use it while creation is still in
     * progress.
     */
    public void addNewsPaper(SQLiteDatabase db, NewsPaper newsPaper) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, newsPaper.getName());
        values.put(COLUMN_URL, newsPaper.getUrl());
        values.put(COLUMN_STATUS, newsPaper.getStatus());
        values.put(COLUMN_IMAGE, newsPaper.getImage());
        values.put(COLUMN_EPAPER_URL, newsPaper.getEpaperurl());
        values.put(COLUMN_EPAPER_STATUS, newsPaper.getEpaperstatus());
        values.put(COLUMN_SLUG, newsPaper.getSlug());
        values.put(COLUMN_ISNEW, newsPaper.getIs_new());
        db.insert(TABLE_NEWSPAPERS, null, values);
    }

    /**
     * Maps the object's name onto the title column, and stores no image, e-paper or slug value.
     */
    public void addLiveNews(SQLiteDatabase db, NewsPaper newsPaper) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, newsPaper.getName());
        values.put(NEWS_COLUMN_URL, newsPaper.getUrl());
        values.put(NEWS_COLUMN_STATUS, newsPaper.getStatus());
        db.insert(TABLE_LIVENEWS, null, values);
    }


    /**
     * Reads livenews, not the news table that addNews writes. Each item is built from columns 1 to
     * 3 (title, url and status), with no blank-address filter.
     */
    public List<NewsPaper> getNews() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<NewsPaper> list = new ArrayList<>();
        String query = "select * from " + TABLE_LIVENEWS;
        Cursor cursor = db.rawQuery(query, null);
        //1.move to first row
        if (cursor.moveToFirst()) {
            do {
                list.add(new NewsPaper(cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Inserts into the news table with a fresh _id on each call; getNews does not read this table.
     */
    public void addNews(News news) {
        ContentValues values = new ContentValues();
        values.put(NEWS_COLUMN_TITLE, news.getTitle());
        values.put(NEWS_COLUMN_URL, news.getUrl());
        values.put(NEWS_COLUMN_STATUS, news.getStatus());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NEWS, null, values);
    }

    /**
     * Updates by primary key, so at most one row changes; an id with no matching row changes
     * nothing and raises no error.
     */
    public void addFavourite(int newsPaperId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "F");
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(newsPaperId)});
    }

    public void removeFavourite(int newsPaperId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, "");
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(newsPaperId)});
    }

    /**
     * Matches on slug rather than id, so every row sharing the slug is marked Y at once, and a
     * slug that no row has changes nothing.
     */
    public void setNewFlag(String slug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "Y");
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + " = ?",
                new String[]{slug});
    }

    /**
     * Writes N, not an empty value, to every row with this slug, reversing setNewFlag for all of
     * them together.
     */
    public void setRemoveNewFlag(String slug) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISNEW, "N");
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NEWSPAPERS, values, COLUMN_SLUG + " = ?",
                new String[]{slug});
    }
}
