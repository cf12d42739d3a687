/*
 * Wraps a JavaFX stage, its scene and a root group as one window that holds nodes and node
 * connectors, shows modal dialogs near its centre, and exposes a camera that can pan, zoom and
 * track. Construction wires stage, scene, root and camera together, shows the stage, and maps the
 * screen pointer into root coordinates; a nested class polls that pointer once per animation
 * frame. Setters, dialogs and camera moves run their work through Application.runSynchronized,
 * while getters read the stage or scene directly. The nested ReadOnlyProperty passes a window
 * reference down a tree of node properties, and the inner Camera moves the scene's perspective
 * camera by shifting, zooming, focusing on or tracking a node.
 */
package edu;

import edu.dravelix.NodeConnector;
import edu.renvotor.Interactive;
import edu.ralvovex.Vector;
import edu.talriren.Paint;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.LinkedHashSet;

import javafx.animation.AnimationTimer;
import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectPropertyBase;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.PerspectiveCamera;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.TextInputDialog;
import javafx.scene.transform.Transform;
import javafx.stage.Stage;

/**
 * Acts as a Container by forwarding node adds, removes and lookups to the root group; its own
 * state is the stage, the scene, the connector set and the camera.
 */
public class Window extends Interactive implements Container {
    
    //Instance
    
    public final Camera camera;
    
    /**
     * Connectors in insertion order without duplicates; add sets each member's window to this
     * window, and remove takes the member out and clears its window.
     */
    private LinkedHashSet<NodeConnector> connectors = new LinkedHashSet<>();
    
    /**
     * Pointer position in root-group coordinates, rebuilt as a new Vector whenever the polled
     * screen pointer or the camera transform changes; mouseX and mouseY expose its two components
     * as separate bindings.
     */
    public final ObjectBinding<Vector> mousePosition;
    public final DoubleBinding mouseX;
    public final DoubleBinding mouseY;
    /**
     * The same mapping applied to the previous frame's pointer, so subtracting it from
     * mousePosition gives the pointer movement of the last frame in root coordinates.
     */
    public final ObjectBinding<Vector> oldMousePosition;
    public final DoubleBinding oldMouseX;
    public final DoubleBinding oldMouseY;
    
    /**
     * Wrapper whose group field is the scene's root node; every node added to the window is added
     * here.
     */
    public final Group root;
    /**
     * Sizes reported by getWidth and getHeight come from the scene (content area), positions from
     * getX and getY come from the stage (outer frame).
     */
    private final Scene scene;
    private final Stage stage;
    
    //Constructor
    
    public Window(){
        // Uses a stage from Application.createStage; the scene gets no explicit size, so JavaFX
        // sizes it from its root's content.
        this(Application.createStage(), new Group());
        
    }
    
    public Window(int x, int y, int width, int height){
        // The stage is placed at x, y, while width and height size the scene, so the outer window
        // is larger than that by its decorations.
        this(Application.createStage(x,y), new Group(), width, height);
    }
    
    private Window(Stage stage, Group root){
        this(stage, root, new Scene(root.group));
    }
    
    private Window(Stage stage, Group root, int width, int height){
        this(stage, root, new Scene(root.group, width, height));
    }
    
    /**
     * Every public constructor ends here; stage and scene both carry this window as user data, so
     * code that holds only one of them can get back to this window.
     */
    Window(Stage stage, Group root, Scene scene){

        super(scene);
        
        stage.setUserData(this);
        scene.setUserData(this);
        
        this.stage = stage;
        this.root = root;
        
        // The scene must be assigned before the Camera is built, because the Camera constructor
        // binds to this scene's width and height properties.
        this.scene = scene;
        
        camera = new Camera();
        // Replaces the scene's default camera, so each camera move or zoom changes both what the
        // scene shows and how the pointer is mapped below.
        this.scene.setCamera(camera.camera);
        
        // The stage is shown only after the scene is attached and the root has been told its
        // window, so the first shown frame already has both.
        Application.runSynchronized(() -> {
            
            this.stage.setScene(this.scene);
            
            this.root.window.set(this);
            
            this.stage.show();
            
        });

        // Pointer position taken relative to the scene, as an event's scene point is, and mapped
        // through the camera into root-group coordinates; recomputed when the pointer moves or the
        // camera moves or zooms.
        mousePosition =
            Bindings.createObjectBinding(() -> new Vector(camera.camera.getLocalToParentTransform().transform(Mouse.x.doubleValue() - stage.getX() - scene.getX(), Mouse.y.doubleValue() - stage.getY() - scene.getY())),
                Mouse.x,
                Mouse.y,
                camera.camera.localToParentTransformProperty());
        
        // Worked example for the mapping above: pointer at screen x 500, stage x 100 and scene
        // inset 8 give scene x 392; with the camera at layoutX 200 and scale 1 this yields mouseX
        // 592.
        mouseX = Bindings.createDoubleBinding(() -> mousePosition.get().x, mousePosition);
        mouseY = Bindings.createDoubleBinding(() -> mousePosition.get().y, mousePosition);
        
        
        // Reads Mouse.oldX and Mouse.oldY, which hold the pointer position from the previous
        // animation frame, and maps them with the current camera transform.
        oldMousePosition =
            Bindings.createObjectBinding(() -> new Vector(camera.camera.getLocalToParentTransform().transform(Mouse.oldX.doubleValue() - stage.getX() - scene.getX(), Mouse.oldY.doubleValue() - stage.getY() - scene.getY())),
                Mouse.oldX,
                Mouse.oldY,
                camera.camera.localToParentTransformProperty());
        
        oldMouseX = Bindings.createDoubleBinding(() -> oldMousePosition.get().x, oldMousePosition);
        oldMouseY = Bindings.createDoubleBinding(() -> oldMousePosition.get().y, oldMousePosition);
        
    }
    
    //Methods
    
    @Override
    public void add(Node ... nodes){
        // The window keeps no node list of its own; adds, removes and getNodes all go to the root
        // group.
        root.add(nodes);
    }
    
    @Override
    public void add(Node[] ... nodes){
        // Overload taking several arrays, forwarded unchanged to the root group.
        root.add(nodes);
    }
    
    public void add(NodeConnector ... connectors){

        // Sets each connector's window and records it; passing a connector that is already present
        // keeps one set entry but sets its window again.
        Application.runSynchronized(() -> {
            
            for(NodeConnector connector : connectors){
                
                connector.window.set(this);
                this.connectors.add(connector);
                
            }
            
        });
        
    }
    
    /**
     * Shows a modal alert of the given type, waits for it to close and returns the button that
     * closed it, or null when the dialog ends without a result.
     */
    private ButtonType alert(Alert.AlertType alertType, String text){
        
        return Application.runSynchronized(() -> {
        Alert alert = new Alert(alertType, text, new ButtonType[0]);
        
        // Puts the dialog's top-left corner at the window's centre point (stage x plus half the
        // scene width); the size listeners below then shift it so the dialog's centre lands there.
        alert.setX(getX() + .5 * getWidth());
        alert.setY(getY() + .5 * getHeight());
        
        // Each width change moves the dialog left by half the growth; a first width of 300
        // replacing an unset NaN counts as a growth of 300 - 0 and moves it 150 left, centring it
        // horizontally.
        alert.widthProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                alert.setX(alert.getX() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            });
        
        // Same correction vertically, with NaN taken as zero so the first measured height counts
        // in full.
        alert.heightProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                alert.setY(alert.getY() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            }
        );
        
            
            // Blocks until the dialog closes; the Optional result comes back out of
            // runSynchronized and orElse(null) turns an empty result into null.
            return alert.showAndWait();
            
        }).orElse(null);
        
    }
    
    @SafeVarargs
    public final<T> T choose(String text, T defaultChoice, T ... choices){
        
        return Application.runSynchronized(() -> {
        // The varargs array becomes the dialog's list of options, and the dialog is positioned and
        // re-centred on size changes exactly as in alert.
        ChoiceDialog<T> choiceDialog = new ChoiceDialog<>(defaultChoice, choices);
        
        choiceDialog.setX(getX() + .5 * getWidth());
        choiceDialog.setY(getY() + .5 * getHeight());
        
        choiceDialog.widthProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                choiceDialog.setX(choiceDialog.getX() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            });
        
        choiceDialog.heightProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                choiceDialog.setY(choiceDialog.getY() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            }
        );
        
        choiceDialog.setContentText(text);
        
            
            // An empty Optional, from Cancel or from closing the dialog, becomes null through
            // orElse after runSynchronized returns.
            return choiceDialog.showAndWait();
            
        }).orElse(null);
        
    }
    
    /**
     * True only when the OK button closed the dialog; any other button, or closing without one
     * (null), gives false.
     */
    public boolean confirm(String message){
        
        if(alert(Alert.AlertType.CONFIRMATION, message) == ButtonType.OK){
            
            return true;
            
        } else {
            
            return false;
            
        }
        
    }
    
    /**
     * Blocks like the other dialogs, but ignores which button closed it.
     */
    public void error(String report){
        
        alert(Alert.AlertType.ERROR, report);
        
    }
    
    public Paint getFill(){
        // Wraps the scene's current fill in a new Paint on each call, so two calls return distinct
        // wrapper objects.
        return new Paint(scene.getFill());
    }
    
    public double getHeight(){
        // Content height of the scene, without the stage's title bar and borders.
        return scene.getHeight();
    }
    
    @Override
    public Node[] getNodes(){
        return root.getNodes();
    }
    
    public String getTitle(){
        return stage.getTitle();
    }
    
    public double getWidth(){
        return scene.getWidth();
    }
    
    public double getX(){
        // Screen position of the stage's outer frame, not of the scene's content area.
        return stage.getX();
    }
    
    public double getY(){
        return stage.getY();
    }
    
    /**
     * Information dialog; blocks until it closes and discards the result.
     */
    public void inform(String message){
        
        alert(Alert.AlertType.INFORMATION, message);
        
    }
    
    public boolean isAlwayOnTop(){
        return stage.isAlwaysOnTop();
    }
    
    public boolean isFullScreen(){
        return stage.isFullScreen();
    }
    
    public boolean isMaximized(){
        return stage.isMaximized();
    }
    
    public boolean isResizable(){
        return stage.isResizable();
    }
    
    /**
     * Returns the text entered in a text-input dialog, or null when the dialog is cancelled or
     * closed; it is positioned and re-centred like the alert dialogs.
     */
    public String prompt(String question){
        
        return Application.runSynchronized(() -> {
        final TextInputDialog textDialog = new TextInputDialog();
        
        textDialog.setX(getX() + .5 * getWidth());
        textDialog.setY(getY() + .5 * getHeight());
        
        textDialog.widthProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                textDialog.setX(textDialog.getX() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            });
        
        textDialog.heightProperty().addListener(
            (observable, oldValue, newValue) -> {
                
                final double newDouble = newValue.doubleValue();
                final double oldDouble = oldValue.doubleValue();
                textDialog.setY(textDialog.getY() - .5 * (
                    (Double.isNaN(newDouble) ? 0 : newDouble) -
                    (Double.isNaN(oldDouble) ? 0 : oldDouble)));
                
            }
        );
        
        textDialog.setContentText(question);
        
            
            return textDialog.showAndWait();
            
        }).orElse(null);
        
    }
    
    @Override
    public void remove(Node ... nodes){
        root.remove(nodes);
    }
    
    @Override
    public void remove(Node[] ... nodes){
        root.remove(nodes);
    }
    
    /**
     * Removes each connector from the set and clears its window; a connector that was never added
     * still has its window set to null.
     */
    public void remove(NodeConnector ... connectors){

        Application.runSynchronized(() -> {
            
            for(NodeConnector connector : connectors){
                
                this.connectors.remove(connector);
                connector.window.set(null);
                
            }
            
        });
        
    }
    
    public void setAlwaysOnTop(boolean alwaysOnTop){
        
        Application.runSynchronized(() -> {
            
            stage.setAlwaysOnTop(alwaysOnTop);
            
        });
        
    }
    
    /**
     * Applies the JavaFX paint held by the Paint wrapper; a null color fails with a
     * NullPointerException when the block runs.
     */
    public void setFill(Paint color){
        
        Application.runSynchronized(() -> {
            
            scene.setFill(color.paint);
            
        });
        
    }
    
    public void setFullScreen(boolean fullScreen){
        
        Application.runSynchronized(() -> {
            stage.setFullScreen(fullScreen);
        });
        
    }
    
    public void setHeight(double height){
        
        Application.runSynchronized(() -> {
            
            // Converts a content height to a stage height by keeping the decoration size: a stage
            // 639 tall around a 600 scene, asked for 400, is set to 439, which leaves the scene
            // 400 tall.
            stage.setHeight(stage.getHeight() + height - scene.getHeight());
            
        });
        
    }
    
    public void setMaximized(boolean maximized){
        
        Application.runSynchronized(() -> {
            
            stage.setMaximized(maximized);
            
        });
        
    }
    
    public void setResizable(boolean resizable){
        
        // The content size is read before the change; after resizability is toggled, the stage is
        // resized by the difference so the scene keeps this size.
        final double height = scene.getHeight();
        final double width = scene.getWidth();
        
        Application.runSynchronized(() -> {

            stage.setResizable(resizable);
            
            stage.setHeight(stage.getHeight() + height - scene.getHeight());
            stage.setWidth(stage.getWidth() + width - scene.getWidth());
            
        });
        
    }
    
    public void setTitle(String title){
        
        Application.runSynchronized(() -> {
            
            stage.setTitle(title);
            
        });
        
    }
    
    public void setWidth(double width){
        
        Application.runSynchronized(() -> {
            
            // Width counterpart of setHeight: the stage width changes by the requested content
            // width minus the current scene width.
            stage.setWidth(stage.getWidth() + width - scene.getWidth());
            
        });
        
    }
    
    /**
     * Moves the stage's outer top-left corner, in screen coordinates.
     */
    public void setX(double x){
        
        Application.runSynchronized(() -> {
            
            stage.setX(x);
            
        });
        
    }
    
    public void setY(double y){
        
        Application.runSynchronized(() -> {
            
            stage.setY(y);
            
        });
        
    }
    
    @Override
    public String toString(){
        
        String title = getTitle();
        
        // A stage without a title returns null, which is printed as an empty string after the
        // class name.
        if(title == null){
            
            title = "";
            
        }
        
        // Multi-line summary with the class name and title, then the stage position and the scene
        // size, one value per line.
        return new StringBuilder(this.getClass().getName()).append(": ").append(title).append("\n")
            .append("x:\t\t\t").append(getX()).append("\n")
            .append("y:\t\t\t").append(getY()).append("\n")
            .append("width:\t\t\t").append(getWidth()).append("\n")
            .append("height:\t\t\t").append(getHeight()).toString();
        
    }
    
    /**
     * Warning dialog; blocks until it closes and ignores the result.
     */
    public void warn(String warning){
        
        alert(Alert.AlertType.WARNING, warning);
        
    }
    
    //Sub
    
    public static class ReadOnlyProperty extends ReadOnlyObjectPropertyBase<Window> {
        
        /**
         * Owner reported by getBean; stored as given, so it may be null.
         */
        private final Object bean;
        /**
         * Listener owned by this property. Once addCascade registers it on a parent property, it
         * copies each new window value from the parent into this property.
         */
        private final ChangeListener<Window> cascadeChangeListener;
        private final String name;

        /**
         * Current value; null until it is set directly or through a cascade.
         */
        private Window window;
        
        public ReadOnlyProperty(Object bean, String name){
            
            this.bean = bean;
            // A null name is stored as the empty string, so getName never returns null.
            this.name = (name != null) ? name : "";
            
            this.window = null;
            
            cascadeChangeListener = (observable, oldValue, newValue) -> {
                
                set(newValue);
                
            };
            
        }
        
        /**
         * Makes the given property follow this one: it takes the current window at once, then the
         * registered listener passes on each later change, and that property's own cascades pass
         * it further down the tree.
         */
        void addCascade(Window.ReadOnlyProperty window){
            
            window.set(this.window);
            addListener(window.cascadeChangeListener);
            
        }
        
        /**
         * Builds a node slot owned by bean whose value changes rewire the window chain: the old
         * node loses its parent and stops following this window, and the new node gets bean as its
         * parent and starts following. A ChangeListener reacts only to later changes, so a value
         * the slot already holds is not wired here.
         */
        public Node.Property createNodeProperty(Parent bean, String name, ObjectProperty<javafx.scene.Node> node){
            
            Node.Property result = new Node.Property(bean, name, node);

            result.addListener((observable, oldValue, newValue) -> {
                
                if(oldValue != null){
                    
                    // removeCascade sets the old node's window to null, and its own listeners pass
                    // that null on to its descendants.
                    oldValue.parent.set(null);
                    removeCascade(oldValue.window);
                    
                }
                
                if(newValue != null){
                    
                    // The parent is set before the cascade, so the node has its parent by the time
                    // its window change reaches listeners.
                    newValue.parent.set(bean);
                    addCascade(newValue.window);
                    
                }
                
            });
            
            return result;
            
        }
        
        @Override
        public Window get(){
            
            return window;
            
        }
        
        @Override
        public Object getBean(){
            
            return bean;
            
        }
        
        @Override
        public String getName(){
            
            return name;
            
        }
        
        /**
         * Stops the given property from following this one and clears its window; its own cascades
         * pass the null on.
         */
        void removeCascade(Window.ReadOnlyProperty window){
            
            removeListener(window.cascadeChangeListener);
            window.set(null);
            
        }
        
        /**
         * Fires a change only when the reference differs, so setting the same window again
         * notifies nobody; the assertion is checked only when assertions are enabled.
         */
        private void set(Window window){
            
            assert Platform.isFxApplicationThread();
            
            if(this.window != window){
                
                this.window = window;
                fireValueChangedEvent();
                
            }
            
        }
        
    }
    
    // Polls the screen pointer position once per frame
    private static class Mouse {
        
        /**
         * Started in the static initializer; the timer is private to this class and nothing here
         * stops it.
         */
        private static final AnimationTimer timer;
        /**
         * Pointer position in screen coordinates, in whole pixels, as read from
         * java.awt.MouseInfo.
         */
        private static final SimpleIntegerProperty x;
        private static final SimpleIntegerProperty y;
        /**
         * Previous frame's pointer position; it equals x and y until the first frame runs.
         */
        private static final SimpleIntegerProperty oldX;
        private static final SimpleIntegerProperty oldY;
        
        static {
            
            // The static block runs once, when Window first touches Mouse while building its
            // pointer bindings; the pointer is read here so that every property starts at a real
            // position.
            Point p = MouseInfo.getPointerInfo().getLocation();
            
            x = new SimpleIntegerProperty(Mouse.class, "x", p.x);
            y = new SimpleIntegerProperty(Mouse.class, "y", p.y);
            
            oldX = new SimpleIntegerProperty(Mouse.class, "oldX", p.x);
            oldY = new SimpleIntegerProperty(Mouse.class, "oldY", p.y);
            
            timer = new AnimationTimer(){
                
                @Override
                public void handle(long now) {
                    
                    // The old values are copied before the new read, so after each frame oldX and
                    // oldY hold the position from one frame earlier.
                    oldX.set(x.get());
                    oldY.set(y.get());
                    
                    Point p = MouseInfo.getPointerInfo().getLocation();
                    
                    x.set(p.x);
                    y.set(p.y);
                    
                }
                
            };
            
            timer.start();
            
        }
        
    }
    
    /**
     * Handle for the current tracking on one axis; each implementation removes its own binding or
     * listeners and empties the slot that held it.
     */
    private interface CameraBinding {
        
        public void unbind();
        
    }
    
    /**
     * Inner class, so every Camera reads this window's scene; it pans by the perspective camera's
     * layout position, zooms by its scale, and keeps at most one tracking binding per axis.
     */
    public class Camera {
        
        /**
         * Installed as the scene's camera by the Window constructor; its layoutX and layoutY act
         * as the view's offset in root coordinates.
         */
        private final PerspectiveCamera camera;
        
        /**
         * Scene rectangle mapped by the camera's local-to-scene transform, which is the visible
         * area in root coordinates; at scale 2 an 800 by 600 scene gives width 1600 and height
         * 1200.
         */
        private final ObjectBinding<Bounds> cameraBounds;
        /**
         * Current tracking per axis, or null when there is none; each bind method replaces it, and
         * each shift or unbind method clears it.
         */
        private CameraBinding horizontalCameraBinding;
        private CameraBinding verticalCameraBinding;
        
        public Camera(){
            
            camera = new PerspectiveCamera();
            
            cameraBounds = Bindings.createObjectBinding(
                // the transform property is read, so that it validates and keeps invalidating
                () -> camera.getLocalToSceneTransform().transform(new BoundingBox(
                    0,
                    0,
                    scene.getWidth(),
                    scene.getHeight())),
                scene.widthProperty(),
                scene.heightProperty(),
                camera.localToSceneTransformProperty());
            
        }
        
        /**
         * Unpadded tracking: binds layoutX so that the node keeps the horizontal screen position
         * it had when the binding was made.
         */
        public void bindHorizontal(Node node){
            
            Application.runSynchronized(() -> {
                
                // Any earlier horizontal tracking, whether a binding or clamping listeners, is
                // removed before the new one is installed.
                if(horizontalCameraBinding != null){
                    
                    horizontalCameraBinding.unbind();
                    
                }
                
                horizontalCameraBinding = new CameraBinding(){
                    
                    {
                        final Bounds layoutBounds = node.view.getLayoutBounds();
                        
                        // Offset of the node center from the camera, taken once; the value is in
                        // camera coordinates, so it is scaled by the camera's zoom when bound.
                        final Point2D centerInScene = camera.sceneToLocal(node.view.localToScene(
                            (layoutBounds.getMinX() + layoutBounds.getMaxX()) * .5,
                            (layoutBounds.getMinY() + layoutBounds.getMaxY()) * .5));
                        
                        // Node centre in root coordinates, recomputed when the node is transformed
                        // or its layout bounds change.
                        final ObjectBinding<Point2D> centerInWorldBinding = Bindings.createObjectBinding(
                            () -> {
                                
                                final Bounds bounds = node.view.getLayoutBounds();
                                
                                return node.view.getLocalToSceneTransform().transform(
                                    (bounds.getMinX() + bounds.getMaxX()) * .5,
                                    (bounds.getMinY() + bounds.getMaxY()) * .5);
                                
                            },
                            node.view.localToSceneTransformProperty(),
                            node.view.layoutBoundsProperty());
                        
                        // layoutX = node centre - scale * offset. An offset of 400, found with the
                        // node at 1000 and the camera at 600 at scale 1, puts the camera at 700
                        // once the node reaches 1100.
                        camera.layoutXProperty().bind(Bindings.createDoubleBinding(
                            () -> centerInWorldBinding.get().getX() - camera.getScaleX() * centerInScene.getX(),
                            centerInWorldBinding, camera.scaleXProperty()));
                        
                    }
                    
                    @Override
                    public void unbind(){
                        
                        // Releases the layoutX binding and empties the slot, so later checks find
                        // no horizontal tracking.
                        camera.layoutXProperty().unbind();
                        horizontalCameraBinding = null;
                        
                    }
                    
                };
                
            });
            
        }
        
        /**
         * The same padding applies on the left and on the right.
         */
        public void bindHorizontal(Node node, double padding){
            
            bindHorizontal(node, padding, padding);
            
        }
        
        /**
         * Padded tracking: instead of following the node, listeners clamp layoutX when the node or
         * the camera changes, so the camera stays still while the node fits inside the padded view
         * and moves only as far as needed to keep it there.
         */
        public void bindHorizontal(Node node, double paddingLeft, double paddingRight){
            
            Application.runSynchronized(() -> {
                
                if(horizontalCameraBinding != null){

                    horizontalCameraBinding.unbind();
                    
                }

                horizontalCameraBinding = new CameraBinding() {

                    final ChangeListener<Bounds> boundsChanged;
                    final ChangeListener<Transform> transformChanged;

                    {

                        boundsChanged = new ChangeListener<Bounds>() {

                            @Override
                            public void changed(ObservableValue<? extends Bounds> observable, Bounds oldValue, Bounds newValue) {

                                final Bounds bounds = node.view.localToScene(node.view.getLayoutBounds());

                                // The minimum keeps the view's right edge paddingRight beyond the
                                // node's right edge, and the maximum keeps the left edge
                                // paddingLeft before the node's left edge. A node from 500 to 600
                                // with padding 50 in an 800-wide view gives -150 and 450, so a
                                // camera at 500 moves to 450.
                                final double minimum = paddingRight + bounds.getMaxX() - cameraBounds.get().getWidth();
                                final double maximum = bounds.getMinX() - paddingLeft;

                                // When the node plus its padding is wider than the view, no
                                // position meets both limits, so the tracking removes itself and
                                // the camera stays where it is.
                                if(minimum > maximum) {

                                    horizontalCameraBinding.unbind();

                                } else {

                                    if(camera.getLayoutX() < minimum) {

                                        // Setting layoutX changes the camera transform and
                                        // re-enters transformChanged; that second pass finds the
                                        // camera within range and leaves it there.
                                        camera.setLayoutX(minimum);

                                    } else if (camera.getLayoutX() > maximum) {

                                        camera.setLayoutX(maximum);

                                    }

                                }

                            }

                        };

                        // Same clamp as boundsChanged, run on transform changes of the node or the
                        // camera, including zoom, which changes the view width in cameraBounds.
                        transformChanged = new ChangeListener<Transform>() {

                            @Override
                            public void changed(ObservableValue<? extends Transform> observable, Transform oldValue, Transform newValue) {

                                final Bounds bounds = node.view.localToScene(node.view.getLayoutBounds());

                                final double minimum = paddingRight + bounds.getMaxX() - cameraBounds.get().getWidth();
                                final double maximum = bounds.getMinX() - paddingLeft;

                                if (minimum > maximum) {

                                    horizontalCameraBinding.unbind();

                                } else {

                                    if(camera.getLayoutX() < minimum) {

                                        camera.setLayoutX(minimum);

                                    } else if (camera.getLayoutX() > maximum) {

                                        camera.setLayoutX(maximum);

                                    }

                                }

                            }

                        };

                        // Listeners fire only on later changes, so the camera is not clamped when
                        // the tracking is created, only at the next change of the node or the
                        // camera.
                        node.view.layoutBoundsProperty().addListener(boundsChanged);
                        node.view.localToSceneTransformProperty().addListener(transformChanged);
                        camera.localToSceneTransformProperty().addListener(transformChanged);

                    }

                    @Override
                    public void unbind() {

                        // Removes exactly the three registrations made above and empties the slot.
                        node.view.layoutBoundsProperty().removeListener(boundsChanged);
                        node.view.localToSceneTransformProperty().removeListener(transformChanged);
                        camera.localToSceneTransformProperty().removeListener(transformChanged);
                        horizontalCameraBinding = null;

                    }

                };
                
            });
            
        }
        
        /**
         * Unpadded tracking on both axes, so the node keeps its current screen position.
         */
        public void bindTo(Node node){
            
            Application.runSynchronized(() -> {
                
                bindHorizontal(node);
                bindVertical(node);
                
            });
            
        }
        
        /**
         * Padded clamping on both axes, with one padding value for every side.
         */
        public void bindTo(Node node, double padding){
            
            Application.runSynchronized(() -> {
                
                bindHorizontal(node, padding, padding);
                bindVertical(node, padding, padding);
                
            });
            
        }
        
        /**
         * Horizontal padding applies left and right, vertical padding below and above.
         */
        public void bindTo(Node node, double paddingHorizontal, double paddingVertical){
            
            Application.runSynchronized(() -> {
                
                bindHorizontal(node, paddingHorizontal, paddingHorizontal);
                bindVertical(node, paddingVertical, paddingVertical);
                
            });
            
        }
        
        /**
         * The bottom padding applies past the node's larger y edge and the top padding before its
         * smaller one, because scene y grows downward.
         */
        public void bindTo(Node node, double paddingLeft, double paddingRight, double paddingBottom, double paddingTop){
            
            Application.runSynchronized(() -> {
                
                bindHorizontal(node, paddingLeft, paddingRight);
                bindVertical(node, paddingBottom, paddingTop);
                
            });
            
        }
        
        /**
         * Vertical counterpart of the unpadded bindHorizontal: layoutY is bound from the node
         * centre's y and the camera's y scale.
         */
        public void bindVertical(Node node) {
            
            Application.runSynchronized(() -> {
                
                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                verticalCameraBinding = new CameraBinding() {

                    {

                        Bounds layoutBounds = node.view.getLayoutBounds();

                        Point2D centerInScene = camera.sceneToLocal(node.view.localToScene(
                            (layoutBounds.getMinX() + layoutBounds.getMaxX()) * .5,
                            (layoutBounds.getMinY() + layoutBounds.getMaxY()) * .5));

                        ObjectBinding<Point2D> centerInWorldBinding = Bindings.createObjectBinding(
                            () -> {

                                Bounds bounds = node.view.getLayoutBounds();

                                return node.view.getLocalToSceneTransform().transform(
                                    (bounds.getMinX() + bounds.getMaxX()) * .5,
                                    (bounds.getMinY() + bounds.getMaxY()) * .5);

                            },
                            node.view.localToSceneTransformProperty(),
                            node.view.layoutBoundsProperty());

                        camera.layoutYProperty().bind(Bindings.createDoubleBinding(
                            () -> centerInWorldBinding.get().getY() - camera.getScaleY() * centerInScene.getY(),
                            centerInWorldBinding, camera.scaleYProperty()));

                    }

                    @Override
                    public void unbind() {

                        // Releases the layoutY binding and empties the vertical slot.
                        camera.layoutYProperty().unbind();
                        verticalCameraBinding = null;

                    }

                };
                
            });
            
        }

        /**
         * The same padding applies below and above.
         */
        public void bindVertical(Node node, double padding){

            bindVertical(node, padding, padding);

        }

        /**
         * Clamps layoutY the way the padded bindHorizontal clamps layoutX: the minimum keeps the
         * view's bottom paddingBottom below the node's bottom edge, and the maximum keeps its top
         * paddingTop above the node's top edge.
         */
        public void bindVertical(Node node, double paddingBottom, double paddingTop){
            
            Application.runSynchronized(() -> {
                
                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                verticalCameraBinding = new CameraBinding() {

                    final ChangeListener<Bounds> boundsChanged;
                    final ChangeListener<Transform> transformChanged;

                    {

                        boundsChanged = new ChangeListener<Bounds>() {

                            @Override
                            public void changed(ObservableValue<? extends Bounds> observable, Bounds oldValue, Bounds newValue) {

                                assert Platform.isFxApplicationThread();

                                final Bounds bounds = node.view.localToScene(node.view.getLayoutBounds());

                                final double minimum = paddingBottom + bounds.getMaxY() - cameraBounds.get().getHeight();
                                final double maximum = bounds.getMinY() - paddingTop;

                                // When the node plus its padding is taller than the view, the
                                // tracking removes itself.
                                if (maximum < minimum) {

                                    verticalCameraBinding.unbind();

                                } else {

                                    if(camera.getLayoutY() < minimum) {

                                        camera.setLayoutY(minimum);

                                    } else if (camera.getLayoutY() > maximum) {

                                        camera.setLayoutY(maximum);

                                    }

                                }

                            }

                        };

                        transformChanged = new ChangeListener<Transform>() {

                            @Override
                            public void changed(ObservableValue<? extends Transform> observable, Transform oldValue, Transform newValue) {

                                assert Platform.isFxApplicationThread();

                                final Bounds bounds = node.view.localToScene(node.view.getLayoutBounds());

                                final double minimum = paddingBottom + bounds.getMaxY() - cameraBounds.get().getHeight();
                                final double maximum = bounds.getMinY() - paddingTop;

                                if (maximum < minimum) {

                                    verticalCameraBinding.unbind();

                                } else {

                                    if(camera.getLayoutY() < minimum) {

                                        camera.setLayoutY(minimum);

                                    } else if (camera.getLayoutY() > maximum) {

                                        camera.setLayoutY(maximum);

                                    }

                                }

                            }

                        };

                        // As on the x axis, the clamp first applies at the next change after the
                        // tracking is created.
                        node.view.layoutBoundsProperty().addListener(boundsChanged);
                        node.view.localToSceneTransformProperty().addListener(transformChanged);
                        camera.localToSceneTransformProperty().addListener(transformChanged);

                    }

                    @Override
                    public void unbind() {

                        node.view.layoutBoundsProperty().removeListener(boundsChanged);
                        node.view.localToSceneTransformProperty().removeListener(transformChanged);
                        camera.localToSceneTransformProperty().removeListener(transformChanged);
                        verticalCameraBinding = null;

                    }

                };
                
            });
            
        }

        /**
         * Puts the node's centre at half the scene size, measured in unscaled scene units.
         */
        public void focus(Node node){

            focus(node, .5 * scene.getWidth(), .5 * scene.getHeight());

        }

        /**
         * Reads the node centre on the calling thread, then sets the layout so that the centre
         * lies x and y from the camera origin: a centre at (1000, 500) with x 400 and y 300 puts
         * the camera at (600, 200). The scale is not applied to x and y.
         */
        public void focus(Node node, double x, double y){

            final Bounds layoutBounds = node.view.getLayoutBounds();

            final Point2D centerInScene = node.view.localToScene(
                (layoutBounds.getMinX() + layoutBounds.getMaxX()) * .5,
                (layoutBounds.getMinY() + layoutBounds.getMaxY()) * .5);

            Application.runSynchronized(() -> {
                
                camera.setLayoutX(centerInScene.getX() - x);
                camera.setLayoutY(centerInScene.getY() - y);
                
            });

        }

        /**
         * The default offset is half the visible width from cameraBounds, which already includes
         * the camera's scale.
         */
        public void focusHorizontal(Node node){

            focusHorizontal(node, .5 * cameraBounds.get().getWidth());

        }

        /**
         * Changes only layoutX; the vertical position is left as it is.
         */
        public void focusHorizontal(Node node, double x){

            final Bounds layoutBounds = node.view.getLayoutBounds();

            final Point2D centerInScene = node.view.localToScene(
                (layoutBounds.getMinX() + layoutBounds.getMaxX()) * .5,
                (layoutBounds.getMinY() + layoutBounds.getMaxY()) * .5);

            Application.runSynchronized(() -> {
                
                camera.setLayoutX(centerInScene.getX() - x);
                
            });

        }

        /**
         * The default offset is half the scaled visible height.
         */
        public void focusVertical(Node node){

            focusVertical(node, .5 * cameraBounds.get().getHeight());

        }

        /**
         * Changes only layoutY; the horizontal position is left as it is.
         */
        public void focusVertical(Node node, double y){

            final Bounds layoutBounds = node.view.getLayoutBounds();

            final Point2D centerInScene = node.view.localToScene(
                (layoutBounds.getMinX() + layoutBounds.getMaxX()) * .5,
                (layoutBounds.getMinY() + layoutBounds.getMaxY()) * .5);

            Application.runSynchronized(() -> {
                
                camera.setLayoutY(centerInScene.getY() - y);
                
            });

        }

        /**
         * Zooms about the middle of the scene.
         */
        public void scale(double factor){

            scale(factor, .5 * scene.getWidth(), .5 * scene.getHeight());

        }

        /**
         * Multiplies the scale by factor while keeping the camera-local point (x, y) at the same
         * parent position. That point's parent position is taken before scaling, its drift is
         * measured after, and the layout is moved back by the drift: if scaling moves it from
         * parent x 400 to 800, layoutX drops by 400.
         */
        public void scale(double factor, double x, double y){

            Application.runSynchronized(() -> {

                final Point2D p = camera.localToParent(x, y);
            
                // Calls compound: two calls with factor 2 give four times the starting scale.
                camera.setScaleX(factor * camera.getScaleX());
                camera.setScaleY(factor * camera.getScaleY());

                final Point2D s = p.subtract(camera.localToParent(x, y));

                camera.setLayoutX(camera.getLayoutX() + s.getX());
                camera.setLayoutY(camera.getLayoutY() + s.getY());
                
            });
            
        }

        /**
         * Sets an absolute scale without any layout correction, unlike the three-argument form.
         */
        public void setScale(double factor){

            Application.runSynchronized(() -> {

                camera.setScaleX(factor);
                camera.setScaleY(factor);
                
            });

        }

        /**
         * Absolute scale with the same correction as scale, keeping local point (x, y) fixed in
         * the parent.
         */
        public void setScale(double factor, double x, double y){

            Application.runSynchronized(() -> {
                
                final Point2D p = camera.localToParent(x, y);

                camera.setScaleX(factor);
                camera.setScaleY(factor);

                final Point2D s = p.subtract(camera.localToParent(x, y));

                camera.setLayoutX(camera.getLayoutX() + s.getX());
                camera.setLayoutY(camera.getLayoutY() + s.getY());
                
            });

        }

        /**
         * Manual moves first end tracking on each moved axis: a bound layout property cannot be
         * set, and clamping listeners would push the camera back as soon as its transform changes.
         */
        public void shift(double dx, double dy){

            Application.runSynchronized(() -> {
                
                if (horizontalCameraBinding != null) {

                    horizontalCameraBinding.unbind();

                }

                camera.setLayoutX(camera.getLayoutX() + dx);

                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                camera.setLayoutY(camera.getLayoutY() + dy);
                
            });

        }

        /**
         * Relative move on x only; vertical tracking is kept.
         */
        public void shiftHorizontal(double dx){

            Application.runSynchronized(() -> {

                if (horizontalCameraBinding != null) {

                    horizontalCameraBinding.unbind();

                }

                camera.setLayoutX(camera.getLayoutX() + dx);
                
            });

        }

        /**
         * Sets an absolute layoutX after ending horizontal tracking.
         */
        public void shiftHorizontalTo(double x){

            Application.runSynchronized(() -> {

                if (horizontalCameraBinding != null) {

                    horizontalCameraBinding.unbind();

                }

                camera.setLayoutX(x);
                
            });

        }

        /**
         * Absolute position on both axes, with tracking ended on each axis before it is set.
         */
        public void shiftTo(double x, double y){

            Application.runSynchronized(() -> {

                if (horizontalCameraBinding != null) {

                    horizontalCameraBinding.unbind();

                }

                camera.setLayoutX(x);

                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                camera.setLayoutY(y);
                
            });

        }

        /**
         * Relative move on y only; horizontal tracking is kept.
         */
        public void shiftVertical(double dy){

            Application.runSynchronized(() -> {
                
                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                camera.setLayoutY(camera.getLayoutY() + dy);
                
            });

        }

        /**
         * Sets an absolute layoutY after ending vertical tracking.
         */
        public void shiftVerticalTo(double y){

            Application.runSynchronized(() -> {

                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }
                camera.setLayoutY(y);
                
            });

        }
        
        /**
         * Releases the layout property bindings and the binding slots, padded clamp listeners
         * included, as the shift methods do.
         */
        public void unbind(){
            
            Application.runSynchronized(() -> {
                
                unbindX();
                unbindY();
                
            });
            
        }
        
        /**
         * Clears the slot's tracking, then unbinds layoutX directly; that second call does nothing
         * when layoutX is not bound.
         */
        public void unbindX(){
            
            Application.runSynchronized(() -> {
                
                if (horizontalCameraBinding != null) {

                    horizontalCameraBinding.unbind();

                }

                camera.layoutXProperty().unbind();
                
            });
            
        }
        
        /**
         * Vertical counterpart of unbindX, clearing the vertical slot and then unbinding layoutY.
         */
        public void unbindY(){
            
            Application.runSynchronized(() -> {
                
                if (verticalCameraBinding != null) {

                    verticalCameraBinding.unbind();

                }

                camera.layoutYProperty().unbind();
                
            });
            
        }
        
    }
    
}
