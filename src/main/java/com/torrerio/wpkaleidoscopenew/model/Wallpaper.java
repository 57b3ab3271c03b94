/*
 * Holds one wallpaper's id, judul and url_asset. WallAdapter shows judul and filters on it, and
 * Glide loads url_asset both in the list and in DetailActivity.
 */
package com.torrerio.wpkaleidoscopenew.model;

public class Wallpaper {

   public int id;
   public String judul;
   public String url_asset;

   public Wallpaper() {}

   public void setId(int id) {
      this.id = id;
   }

   public void setUrl_asset(String url_asset) {
      this.url_asset = url_asset;
   }

   public void setJudul(String judul) {
      this.judul = judul;
   }

   public int getId() {
      return id;
   }

   public String getJudul() {
      return judul;
   }

   public String getUrl_asset() {
      return url_asset;
   }

   /**
    * The parameter order is id, url_asset, then judul, which is not the field declaration order.
    */
   public Wallpaper(int id, String url_asset, String judul) {
      this.id = id;
      this.url_asset = url_asset;
      this.judul = judul;
   }
}
