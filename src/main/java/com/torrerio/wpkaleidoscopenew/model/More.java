/*
 * MainActivity builds one of these for each element of the "more" array in data.json, from the
 * keys judul, thumbnail and link, and hands the list to MoreAdapter.
 */
package com.torrerio.wpkaleidoscopenew.model;

/**
 * An entry of the More list: a title, a thumbnail URL and the link that tapping it opens.
 */
public class More {

   public String judul;
   public String thumbnail;
   public String link;

   public More(String judul, String thumbnail, String link) {
      this.judul = judul;
      this.thumbnail = thumbnail;
      this.link = link;
   }

   public String getJudul() {
      return judul;
   }

   public String getThumbnail() {
      return thumbnail;
   }

   public String getLink() {
      return link;
   }
}
