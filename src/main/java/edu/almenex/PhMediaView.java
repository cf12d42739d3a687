/*
 * Media view that also carries a physics body. It builds a physics-enabled JavaFX media node,
 * passes it to the MediaView base as the displayed node, and wraps the node's physics object in a
 * Body. One listener that recreates fixtures is attached to every property that changes the shown
 * shape. As a result, a change of viewport, player, fit width, fit height or ratio setting
 * rebuilds the body's fixtures. The object serves as its own node for the Atom interface.
 */
package edu.almenex;

import de.dyn4jfx.RecreateFixturesListener;

import edu.Atom;
import edu.Element;
import edu.Physics;
import edu.priledor.JFXView;

import javafx.beans.value.ChangeListener;

public class PhMediaView extends MediaView implements Atom, Physics {

  public final Body physics;

  static class Med extends de.dyn4jfx.media.PhMediaView implements JFXView {

    Med(final javafx.scene.media.MediaPlayer mediaPlayer) {
      super(mediaPlayer);
    }

  }

  private PhMediaView(final Med phMediaView) {

    super(phMediaView);

    // Wraps the node's own physics object, so the Body and the fixture listener act on the same
    // physics state.
    physics = new Body(phMediaView.physics);

    // A single listener instance is shared by all five registrations below, so each change runs
    // the same fixture rebuild.
    final RecreateFixturesListener recreateFixturesListener = new RecreateFixturesListener(phMediaView.physics);

    // The raw ChangeListener cast lets one listener object register on properties whose value
    // types differ: Rectangle2D, MediaPlayer, Number and Boolean.
    phMediaView.viewportProperty().addListener((ChangeListener) recreateFixturesListener);
    phMediaView.mediaPlayerProperty().addListener((ChangeListener) recreateFixturesListener);
    phMediaView.fitWidthProperty().addListener((ChangeListener) recreateFixturesListener);
    phMediaView.fitHeightProperty().addListener((ChangeListener) recreateFixturesListener);
    phMediaView.preserveRatioProperty().addListener((ChangeListener) recreateFixturesListener);

  }

  public PhMediaView(final MediaPlayer mediaPlayer) {
    this(new Med(mediaPlayer.mediaPlayer));
  }

  @Override
  public Body getBody() {
    return physics;
  }

  @Override
  public PhMediaView getNode() {
    // The element is its own node, so code working through Atom sees this PhMediaView and not the
    // inner JavaFX node.
    return this;
  }

}
