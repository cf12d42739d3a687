/*
 * Adapts a JavaFX media view into this program's Element and View types. The element base and a
 * Container share one wrapped node, and the Container exposes that node's viewport as a property
 * named "viewport". The public constructor builds a private JFXView subclass around a player's
 * underlying JavaFX player. The package-private generic constructor lets subclasses supply their
 * own node instead.
 */
package edu.almenex;

import edu.Element;
import edu.ralvovex.ViewportProperty;
import edu.priledor.JFXView;
import edu.priledor.View;

public class MediaView extends Element implements View {

  /**
   * Same node passed to the Element base and to the Container; setMediaPlayer acts on it directly.
   */
  final javafx.scene.media.MediaView mediaView;
  private final Container view;

  private static class Med extends javafx.scene.media.MediaView implements JFXView {
    private Med(final javafx.scene.media.MediaPlayer mediaPlayer) {
      super(mediaPlayer);
    }
  }

  <M extends javafx.scene.media.MediaView & JFXView> MediaView(final M mediaView) {

    super(mediaView);

    this.mediaView = mediaView;
    // The viewport property is registered with this element as its bean, so changes made through
    // the Container reach the wrapped node's own viewportProperty.
    view = new Container(mediaView, new ViewportProperty(this, "viewport", mediaView.viewportProperty()));

  }

  public MediaView(final MediaPlayer mediaPlayer) {

    this(new Med(mediaPlayer.mediaPlayer));

  }

  public void setMediaPlayer(final MediaPlayer mediaPlayer) {

    // Swaps the player shown by the same node; a null argument throws NullPointerException when
    // its field is read.
    mediaView.setMediaPlayer(mediaPlayer.mediaPlayer);

  }

  @Override
  public Container getView() {
    return view;
  }

}
