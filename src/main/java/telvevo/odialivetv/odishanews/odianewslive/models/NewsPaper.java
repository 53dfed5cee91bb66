/*
 * Serializable value object for one newspaper entry: name, link, status, image, e-paper link, slug
 * and flags. Four constructors each fill a different subset of fields and leave the rest at their
 * defaults. Getters return fields unchanged, and status is the only field with a setter.
 */
package telvevo.odialivetv.odishanews.odianewslive.models;

import java.io.Serializable;

public class NewsPaper implements Serializable
{
    /**
     * Stays 0 unless the first constructor is used, since no other constructor assigns it.
     */
    private int id;
    /**
     * Only is_new starts as the empty string. The other strings stay null when a constructor skips
     * them.
     */
    private String name,url,status,image,epaperurl,slug,epaperstatus,is_new="";
    public NewsPaper(int id,String name, String url, String status, String image, String epaperurl,String slug,String is_new) {
        this.id=id;
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.slug = slug;
        this.is_new = is_new;
    }
    /**
     * Leaves image, epaperurl, epaperstatus and slug null, and is_new as the empty string.
     */
    public NewsPaper( String name, String url, String status) {
        this.name = name;
        this.url = url;
        this.status = status;
    }
    /**
     * Sets no slug, so getSlug returns null and getIs_new returns the empty string.
     */
    public NewsPaper( String name, String url, String status,String image,String epaperurl,String epaperstatus) {
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.epaperstatus = epaperstatus;
    }
    public NewsPaper( String name, String url, String status,String image,String epaperurl,String epaperstatus,String slug,String is_new) {
        this.name = name;
        this.url = url;
        this.status = status;
        this.image = image;
        this.epaperurl = epaperurl;
        this.epaperstatus = epaperstatus;
        this.slug = slug;
        this.is_new = is_new;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getEpaperurl() {
        return epaperurl;
    }

    public String getEpaperstatus() {
        return epaperstatus;
    }

    public String getSlug() {
        return slug;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
