/*
 * Robolectric tests of SqliteDatabase on its seeded tables, opened from the test application's
 * context, so every test starts from the seeded state. They cover favourites by id, the seeded
 * live channels, writing a news row, the new flag set and removed by slug, and the upgrade path
 * that drops and reseeds every table.
 */
package telvevo.odialivetv.odishanews.odianewslive.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import telvevo.odialivetv.odishanews.odianewslive.models.News;
import telvevo.odialivetv.odishanews.odianewslive.models.NewsPaper;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseTest {

    private SqliteDatabase db;

    @Before
    public void open() {
        db = new SqliteDatabase(RuntimeEnvironment.getApplication());
    }

    private int newsRows() {
        Cursor cursor = db.getReadableDatabase().rawQuery("select * from news", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void favouritesAreAddedAndRemovedById() {
        db.addFavourite(4);
        // 99 matches no newspaper, so only Samaja (id 4) shows up as a favourite.
        db.addFavourite(99);
        List<NewsPaper> favourites = db.getNewsPapersFavourites();
        assertEquals(1, favourites.size());
        assertEquals("Samaja", favourites.get(0).getName());
        // Marking a favourite changes no row count: all 11 newspapers are still listed.
        assertEquals(11, db.getNewsPapers().size());

        db.removeFavourite(4);
        assertTrue(db.getNewsPapersFavourites().isEmpty());
    }

    @Test
    public void liveChannelsAreTheSevenSeeded() {
        List<NewsPaper> channels = db.getNews();
        assertEquals(7, channels.size());
        assertEquals("OTV", channels.get(0).getName());
        assertEquals("https://www.youtube.com/user/otvodisha", channels.get(0).getUrl());
        assertEquals("Naxatra News", channels.get(6).getName());
        assertEquals("https://www.youtube.com/user/naxatranews2013/videos", channels.get(6).getUrl());
    }

    @Test
    public void addNewsStoresARow() {
        db.addNews(new News("Headline", "https://example.com/a", "N"));
        Cursor cursor = db.getReadableDatabase().rawQuery("select title, url, status from news", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Headline", cursor.getString(0));
        assertEquals("https://example.com/a", cursor.getString(1));
        assertEquals("N", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void newFlagIsSetAndRemovedOnEveryRowWithTheSlugAndNoOther() {
        db.setNewFlag("amar_ujala");
        for (NewsPaper paper : db.getNewsPapers()) {
            // Rows without the slug read an empty string, not null or "N"; the paper's name is the
            // failure message.
            assertEquals(paper.getName(), "amar_ujala".equals(paper.getSlug()) ? "Y" : "", paper.getIs_new());
        }
        // Removal writes "N" rather than clearing the flag, and three rows carry this slug, so
        // exactly three read "N" afterwards.
        db.setRemoveNewFlag("amar_ujala");
        int removed = 0;
        for (NewsPaper paper : db.getNewsPapers()) {
            if ("N".equals(paper.getIs_new())) {
                removed++;
            }
        }
        assertEquals(3, removed);
    }

    @Test
    public void upgradeDropsTheTablesAndReseedsThem() {
        db.addFavourite(1);
        db.addNews(new News("Headline", "https://example.com/a", "N"));
        // Storing version 1 makes SQLiteOpenHelper call onUpgrade on the next open, because the
        // helper's version is higher.
        db.getWritableDatabase().setVersion(1);
        // Closing forces the next constructor to open the file again and compare versions.
        db.close();

        db = new SqliteDatabase(RuntimeEnvironment.getApplication());
        assertTrue(db.getNewsPapersFavourites().isEmpty());
        assertEquals(11, db.getNewsPapers().size());
        // The tables come back with their seeded rows, 11 newspapers and 7 channels.
        assertEquals(7, db.getNews().size());
        // The news table is recreated empty; the added row does not survive the upgrade.
        assertEquals(0, newsRows());
    }
}
