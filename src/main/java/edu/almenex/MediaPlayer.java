/*
 * Wraps a JavaFX media player behind a smaller API: the constructor turns a file path into a file
 * URI for a Media object, and every query and control call forwards straight to the wrapped
 * player. The package-visible field lets the media view classes in this package attach the same
 * underlying JavaFX player.
 */
package edu.almenex;

import java.io.File;

import javafx.scene.media.Media;

public class MediaPlayer {

  /**
   * Meant for setCycleCount; -1 matches the JavaFX value that makes playback repeat without end.
   */
  public static final int INDEFINITE = -1;

  final javafx.scene.media.MediaPlayer mediaPlayer;

  public MediaPlayer(final String url) {

    // File.toURI makes the path absolute, so a relative name such as "clip.mp4" resolves against
    // the current working directory before Media parses it; Media throws here if it cannot use the
    // source.
    mediaPlayer = new javafx.scene.media.MediaPlayer(new Media(new File(url).toURI().toString()));

  }

  public double getBalance() {
    return mediaPlayer.getBalance();
  }

  public int getCycleCount() {
    return mediaPlayer.getCycleCount();
  }

  public double getVolume() {
    return mediaPlayer.getVolume();
  }

  public boolean isMute() {
    return mediaPlayer.isMute();
  }

  public void pause() {
    mediaPlayer.pause();
  }

  public void play() {
    mediaPlayer.play();
  }

  public void setBalance(final double value) {
    mediaPlayer.setBalance(value);
  }

  public void setCycleCount(final int value) {
    mediaPlayer.setCycleCount(value);
  }

  public void setMute(final boolean value) {
    mediaPlayer.setMute(value);
  }

  public void setVolume(final double value) {
    mediaPlayer.setVolume(value);
  }

  public void stop() {
    mediaPlayer.stop();
  }

}
