/*
 * Bridges JavaFX keyboard, mouse and scroll events on one node or scene into this package's event
 * wrappers and fans them out to registered listeners. A constructor installs one handler per event
 * type. Each handler wraps the raw event, calls every listener in its set in registration order
 * over a copy, and then calls the matching protected hook that subclasses override. Mouse and
 * scroll events first pass through a transformer that converts scene coordinates through the
 * scene's camera, or yields null to drop the event. Listener sets are changed only through
 * Application.runSynchronized.
 */
package edu.renvotor;

import edu.Application;
import edu.pelnemex.Ticker;

import java.util.LinkedHashSet;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;

public class Interactive extends Ticker
    {
    /**
     * Each event type has its own insertion-ordered set. Adding the same listener instance twice
     * keeps a single entry, so that listener is called once per event and one remove call detaches
     * it.
     */
    private final LinkedHashSet<Consumer<KeyEvent>> keyPressedListeners;
    private final LinkedHashSet<Consumer<KeyEvent>> keyReleasedListeners;
    private final LinkedHashSet<Consumer<KeyEvent>> keyTypedListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mouseClickedListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mouseEnteredListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mouseExitedListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mouseMovedListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mousePressedListeners;
    private final LinkedHashSet<Consumer<MouseEvent>> mouseReleasedListeners;
    /**
     * Set by the protected constructors. Turns a raw JavaFX mouse event into a wrapper that
     * carries camera-adjusted scene coordinates, or into null when the event should be skipped.
     */
    private final Function<javafx.scene.input.MouseEvent, MouseEvent> mouseEventTransformer;
    private final Function<javafx.scene.input.ScrollEvent, edu.renvotor.ScrollEvent> scrollEventTransformer;
    private final LinkedHashSet<Consumer<edu.renvotor.ScrollEvent>> scrollListeners;
    private final LinkedHashSet<Consumer<edu.renvotor.ScrollEvent>> scrollFinishedListeners;
    private final LinkedHashSet<Consumer<edu.renvotor.ScrollEvent>> scrollStartedListeners;

    /**
     * Shared by both protected constructors: it stores the transformers and creates empty listener
     * sets, but installs no handlers itself.
     */
    private Interactive(Function<javafx.scene.input.MouseEvent, MouseEvent> eventTransformer,
                        Function<javafx.scene.input.ScrollEvent, edu.renvotor.ScrollEvent> scrollEventTransformer)
        {
        this.mouseEventTransformer = eventTransformer;
        this.scrollEventTransformer = scrollEventTransformer;
        this.keyPressedListeners = new LinkedHashSet<>();
        this.keyReleasedListeners = new LinkedHashSet<>();
        this.keyTypedListeners = new LinkedHashSet<>();
        this.mouseClickedListeners = new LinkedHashSet<>();
        this.mouseEnteredListeners = new LinkedHashSet<>();
        this.mouseExitedListeners = new LinkedHashSet<>();
        this.mouseMovedListeners = new LinkedHashSet<>();
        this.mousePressedListeners = new LinkedHashSet<>();
        this.mouseReleasedListeners = new LinkedHashSet<>();
        this.scrollListeners = new LinkedHashSet<>();
        this.scrollFinishedListeners = new LinkedHashSet<>();
        this.scrollStartedListeners = new LinkedHashSet<>();
        }

    /**
     * Attaches to a node. The transformers read the node's scene and camera on every event rather
     * than once here, so a scene or camera assigned later is picked up. Without a scene the result
     * is null and the mouse or scroll event is dropped; without a camera the JavaFX scene
     * coordinates pass through unchanged.
     */
    protected Interactive(Node node)
        {
        // With a camera, localToParent maps the scene point into the camera's parent space; for a
        // camera translated by (100, 50), a click at scene (10, 10) becomes (110, 60).
        this(event -> node.getScene() == null
                        ? null
                        : node.getScene().getCamera() == null
                            ? new MouseEvent.Event<>(event, new Point2D(event.getSceneX(), event.getSceneY()))
                            : new MouseEvent.Event<>(event, node.getScene().getCamera().localToParent(event.getSceneX(), event.getSceneY())),
        event -> node.getScene() == null
                        ? null
                        : node.getScene().getCamera() == null
                            ? new edu.renvotor.ScrollEvent.Event(event, new Point2D(event.getSceneX(), event.getSceneY()))
                            : new edu.renvotor.ScrollEvent.Event(event, node.getScene().getCamera().localToParent(event.getSceneX(), event.getSceneY())));

        // Key events need no coordinate conversion, so they bypass the transformers and are never
        // dropped.
        node.addEventHandler(javafx.scene.input.KeyEvent.KEY_PRESSED, event -> this.onKeyPressed(event));

        node.addEventHandler(javafx.scene.input.KeyEvent.KEY_RELEASED, event -> this.onKeyReleased(event));

        node.addEventHandler(javafx.scene.input.KeyEvent.KEY_TYPED, event -> this.onKeyTyped(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_CLICKED,
                             event -> this.onMouseClicked(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_ENTERED,
                             event -> this.onMouseEntered(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_EXITED,
                             event -> this.onMouseExited(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_MOVED,
                             event -> this.onMouseMoved(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_PRESSED,
                             event -> this.onMousePressed(event));

        node.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_RELEASED,
                             event -> this.onMouseReleased(event));

        node.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL, event -> this.onScroll(event));

        node.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL_FINISHED, event -> this.onScrollFinished(event));

        node.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL_STARTED, event -> this.onScrollStarted(event));
        }

    /**
     * Attaches to a scene. Here there is no null check, so the scene must have a camera whenever a
     * mouse or scroll event arrives, because getCamera() is dereferenced for each one. ScrollEvent
     * names this package's type, since javafx.scene.input is not imported.
     */
    protected Interactive(Scene scene)
        {
        this(event -> new MouseEvent.Event<>(event, scene.getCamera().localToParent(event.getSceneX(), event.getSceneY())),
             event -> new ScrollEvent.Event(event, scene.getCamera().localToParent(event.getSceneX(), event.getSceneY())));

        scene.addEventHandler(javafx.scene.input.KeyEvent.KEY_PRESSED, event -> this.onKeyPressed(event));

        scene.addEventHandler(javafx.scene.input.KeyEvent.KEY_RELEASED, event -> this.onKeyReleased(event));

        scene.addEventHandler(javafx.scene.input.KeyEvent.KEY_TYPED, event -> this.onKeyTyped(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_CLICKED,
                              event -> this.onMouseClicked(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_ENTERED,
                              event -> this.onMouseEntered(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_EXITED,
                              event -> this.onMouseExited(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_MOVED,
                              event -> this.onMouseMoved(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_PRESSED,
                              event -> this.onMousePressed(event));

        scene.addEventHandler(javafx.scene.input.MouseEvent.MOUSE_RELEASED,
                              event -> this.onMouseReleased(event));

        scene.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL, event -> this.onScroll(event));

        scene.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL_FINISHED, event -> this.onScrollFinished(event));

        scene.addEventHandler(javafx.scene.input.ScrollEvent.SCROLL_STARTED, event -> this.onScrollStarted(event));
        }

    /**
     * Registration runs inside Application.runSynchronized, as in every add and remove method
     * below. A listener added during dispatch is first called on the next event, because dispatch
     * iterates a copy.
     */
    public void addKeyPressedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyPressedListeners.add(method));
        }

    public void addKeyReleasedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyReleasedListeners.add(method));
        }

    public void addKeyTypedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyTypedListeners.add(method));
        }

    public void addMouseClickedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseClickedListeners.add(method));
        }

    public void addMouseEnteredListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseEnteredListeners.add(method));
        }

    public void addMouseExitedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseExitedListeners.add(method));
        }

    public void addMouseMovedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseMovedListeners.add(method));
        }

    public void addMousePressedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mousePressedListeners.add(method));
        }

    public void addMouseReleasedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseReleasedListeners.add(method));
        }

    public void addScrollFinishedListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollFinishedListeners.add(method));
        }

    public void addScrollListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollListeners.add(method));
        }

    public void addScrollStartedListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollStartedListeners.add(method));
        }

    /**
     * Wraps the event once and hands the same wrapper to every listener and then to the hook.
     * Calling consume() on the wrapper consumes the JavaFX event, but it does not stop the
     * remaining listeners or the hook here.
     */
    private void onKeyPressed(javafx.scene.input.KeyEvent event)
        {
        KeyEvent e = new KeyEvent.Event(event);

        // Iterating a copy lets a listener add or remove listeners, even itself, without a
        // ConcurrentModificationException; such changes apply from the next event.
        for (Consumer<KeyEvent> method : new LinkedHashSet<>(this.keyPressedListeners))
            method.accept(e);

        // Resolves to the protected overload because e is this package's KeyEvent and not the
        // JavaFX one; subclasses override that overload to react after all listeners.
        this.onKeyPressed(e);
        }

    /**
     * Hook for subclasses, empty in this class, as is every protected on... method below.
     */
    @SuppressWarnings("EmptyMethod")
    protected void onKeyPressed(KeyEvent event) { }

    private void onKeyReleased(javafx.scene.input.KeyEvent event)
        {
        KeyEvent e = new KeyEvent.Event(event);

        for (Consumer<KeyEvent> method : new LinkedHashSet<>(this.keyReleasedListeners))
            method.accept(e);

        this.onKeyReleased(e);
        }

    protected void onKeyReleased(KeyEvent event) { }

    private void onKeyTyped(javafx.scene.input.KeyEvent event)
        {
        KeyEvent e = new KeyEvent.Event(event);

        for (Consumer<KeyEvent> method : new LinkedHashSet<>(this.keyTypedListeners))
            method.accept(e);

        // The hook gets a separate wrapper of the same JavaFX event, not the object the listeners
        // received.
        this.onKeyTyped(new KeyEvent.Event(event));
        }

    protected void onKeyTyped(KeyEvent event) { }

    /**
     * The event is converted once, before any listener runs. A null result, which happens when the
     * node has no scene, skips both the listeners and the hook.
     */
    private void onMouseClicked(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mouseClickedListeners))
            method.accept(e);

        this.onMouseClicked(e);
        }

    protected void onMouseClicked(MouseEvent event) {}

    /**
     * Same flow as onMouseClicked: transform, skip on null, call the listeners in order, then call
     * the hook.
     */
    private void onMouseEntered(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mouseEnteredListeners))
            method.accept(e);

        this.onMouseEntered(e);
        }

    protected void onMouseEntered(MouseEvent event) {}

    private void onMouseExited(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mouseExitedListeners))
            method.accept(e);

        this.onMouseExited(e);
        }

    protected void onMouseExited(MouseEvent event) {}

    /**
     * Same flow as onMouseClicked. JavaFX sends MOUSE_MOVED only while no button is held, so drags
     * do not reach these listeners.
     */
    private void onMouseMoved(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mouseMovedListeners))
            method.accept(e);

        this.onMouseMoved(e);
        }

    protected void onMouseMoved(MouseEvent event) {}

    private void onMousePressed(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mousePressedListeners))
            method.accept(e);

        this.onMousePressed(e);
        }

    protected void onMousePressed(MouseEvent event) {}

    private void onMouseReleased(javafx.scene.input.MouseEvent event)
        {
        MouseEvent e = this.mouseEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<MouseEvent> method : new LinkedHashSet<>(this.mouseReleasedListeners))
            method.accept(e);

        this.onMouseReleased(e);
        }

    protected void onMouseReleased(MouseEvent event) {}

    /**
     * Scroll events follow the mouse flow but use the scroll transformer, so they too are dropped
     * when the node has no scene.
     */
    private void onScroll(javafx.scene.input.ScrollEvent event)
        {
        edu.renvotor.ScrollEvent e = this.scrollEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<edu.renvotor.ScrollEvent> method : new LinkedHashSet<>(this.scrollListeners))
            method.accept(e);

        // Calls the protected hook, chosen by the edu.renvotor.ScrollEvent argument type.
        this.onScroll(e);
        }

    protected void onScroll(edu.renvotor.ScrollEvent event) { }

    /**
     * JavaFX sends SCROLL_STARTED and SCROLL_FINISHED only around gesture scrolling, so
     * mouse-wheel scrolling reaches only the plain scroll listeners.
     */
    private void onScrollFinished(javafx.scene.input.ScrollEvent event)
        {
        edu.renvotor.ScrollEvent e = this.scrollEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<edu.renvotor.ScrollEvent> method : new LinkedHashSet<>(this.scrollFinishedListeners))
            method.accept(e);

        this.onScrollFinished(e);
        }

    protected void onScrollFinished(edu.renvotor.ScrollEvent event) { }

    private void onScrollStarted(javafx.scene.input.ScrollEvent event)
        {
        edu.renvotor.ScrollEvent e = this.scrollEventTransformer.apply(event);

        if (e == null)
            return;

        for (Consumer<edu.renvotor.ScrollEvent> method : new LinkedHashSet<>(this.scrollStartedListeners))
            method.accept(e);

        this.onScrollStarted(e);
        }

    protected void onScrollStarted(edu.renvotor.ScrollEvent event) { }

    /**
     * Removal matches by equals on the listener, so callers must pass the instance they added; a
     * new lambda with the same body is a different object and removes nothing.
     */
    public void removeKeyPressedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyPressedListeners.remove(method));
        }

    public void removeKeyReleasedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyReleasedListeners.remove(method));
        }

    public void removeKeyTypedListener(Consumer<KeyEvent> method)
        {
        Application.runSynchronized(() -> this.keyTypedListeners.remove(method));
        }

    public void removeMouseClickedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseClickedListeners.remove(method));
        }

    public void removeMouseEnteredListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseEnteredListeners.remove(method));
        }

    public void removeMouseExitedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseExitedListeners.remove(method));
        }

    public void removeMouseMovedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseMovedListeners.remove(method));
        }

    public void removeMousePressedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mousePressedListeners.remove(method));
        }

    public void removeMouseReleasedListener(Consumer<MouseEvent> method)
        {
        Application.runSynchronized(() -> this.mouseReleasedListeners.remove(method));
        }

    public void removeScrollFinishedListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollFinishedListeners.remove(method));
        }

    public void removeScrollListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollListeners.remove(method));
        }

    public void removeScrollStartedListener(Consumer<edu.renvotor.ScrollEvent> method)
        {
        Application.runSynchronized(() -> this.scrollStartedListeners.remove(method));
        }
    }
