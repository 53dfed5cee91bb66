/*
 * Immutable holder of a news row's title, url and status. It is Serializable, which lets it travel
 * as an Intent or Bundle extra.
 */
package telvevo.odialivetv.odishanews.odianewslive.models;

import java.io.Serializable;

/**
 * A row of the news table, written by SqliteDatabase.addNews.
 */
public class News implements Serializable
{
    private String title,url,status;

    public News(String title, String url, String status) {
        this.title = title;
        this.url = url;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }
}
