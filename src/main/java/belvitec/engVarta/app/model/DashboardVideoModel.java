/*
 * Holds a video id and its thumbnail URL together as one item; both fields are set by the
 * constructor and can be replaced later through the setters.
 */
package belvitec.engVarta.app.model;

public class DashboardVideoModel {
 String videoId;
 String video_thumbnail_url;
 public DashboardVideoModel(String videoId,String video_thumbnail_url){
  this.videoId=videoId;
  this.video_thumbnail_url=video_thumbnail_url;
 }

 public String getVideoId() {
  return videoId;
 }

 public String getVideo_thumbnail_url() {
  return video_thumbnail_url;
 }

 public void setVideoId(String videoId) {
  this.videoId = videoId;
 }

 public void setVideo_thumbnail_url(String video_thumbnail_url) {
  this.video_thumbnail_url = video_thumbnail_url;
 }
}
