package edu.brarono;

import edu.Application;
import edu.Element;
import edu.talriren.Paint;

/**
 * Base class for geometry objects.
 */
public class Shape extends Element {

	/**
	 * Defines the style (CENTERED, INSIDE, OUTSIDE) of the stroke for a Shape. INSIDE and OUTSIDE only 
	 * work for shapes constructed from a path, such as a Rectangle, Circle or Path. They are not supported for shapes 
	 * created from Line and Polyline.
	 */
	public enum StrokeType {

		/**
		 * If used with a stroke width of W, a stroke line is drawn centered along the outline of the shape. 
		 * The result is that the outer half of the stroke line (W / 2 pixels) lies outside the shape and the 
		 * inner half (W / 2 pixels) lies along the inside of the shape. If the stroke width is a uniform 
		 * thickness along the outline, as it is with solid strokes, then the stroke will occur both inside 
		 * and outside of the shape in roughly equal measure. This is the default value for strokeType.
		 */
		CENTERED(javafx.scene.shape.StrokeType.CENTERED), 
		
		/**
		 * If used with a stroke width of W, a stroke line is drawn along the inside of the outline of the shape. 
		 * The result is that all of the stroke line (W pixels) stays within the bounds of the shape. 
		 * If the stroke width is a uniform thickness along the outline, as it is with solid strokes, 
		 * then the stroke will be entirely inside of the outline.
		 */
		INSIDE(javafx.scene.shape.StrokeType.INSIDE), 
		
		/**
		 * If used with a stroke width of W, a stroke line is drawn along the outside of the outline of the shape. 
		 * The result is that the entire stroke line (W pixels) lies outside the shape. If the stroke width is a 
		 * uniform thickness along the outline, as it is with solid strokes, then the stroke will occur entirely 
		 * outside of the outline.
		 */
		OUTSIDE(javafx.scene.shape.StrokeType.OUTSIDE);

		/**
		 * Source value.
		 */
		private final javafx.scene.shape.StrokeType type;

		/**
		 * Base constructor for conversion.
		 * @param strokeType source value.
		 */
		private StrokeType(javafx.scene.shape.StrokeType strokeType) {
			type = strokeType;
		}

		/**
		 * Convert a JavaFX stroke type into an EduJFX stroke type.
		 * @param strokeType source value
		 * @return converted value.
		 */
		private static StrokeType get(final javafx.scene.shape.StrokeType strokeType) {
			// A null argument throws NullPointerException in the switch. The null default is
			// reached only by a JavaFX constant with no case here.
			switch (strokeType) {
			case INSIDE:
				return INSIDE;
			case OUTSIDE:
				return OUTSIDE;
			case CENTERED:
				return CENTERED;
			default:
				return null;
			}
		}
	}

	/**
	 * The wrapped JavaFX shape.
	 */
	private final javafx.scene.shape.Shape shape;

	/**
	 * Base constructor.
	 * @param shape the wrapped JavaFX shape.
	 */
	protected Shape(javafx.scene.shape.Shape shape) {
		// The reference is kept so the setters reach the JavaFX shape API without casts.
		super(shape);
		this.shape = shape;
	}

	/**
	 * Get the fill color.
	 * @return the fill color.
	 */
	public Paint getFill() {
		// Each call builds a new Paint wrapper around the current fill.
		return new Paint(this.shape.getFill());
	}

	/**
	 * Get the stroke color.
	 * @return the stroke color.
	 */
	public Paint getStroke() {
		return new Paint(this.shape.getStroke());
	}

	/**
	 * Get the stroke type.
	 * @return the stroke type.
	 */
	public StrokeType getStrokeType() {
		return StrokeType.get(this.shape.getStrokeType());
	}

	/**
	 * Get the stroke  width in pixels.
	 * @return the stroke width in pixels.
	 */
	public double getStrokeWidth() {
		return this.shape.getStrokeWidth();
	}

	/**
	 * Has the shape been anti-aliased.
	 * @return true if object has been anti-aliased.
	 */
	public boolean isSmooth() {
		return this.shape.isSmooth();
	}

	/**
	 * Set the fill color.
	 * @param paint the new fill color.
	 */
	public void setFill(Paint paint) {
		// paint.paint is read inside the task, so a null paint fails there and not at the call.
		Application.runSynchronized(() -> { 
			this.shape.setFill(paint.paint); 
		});
	}

	/**
	 * Set the anti-aliasing on or off.
	 * @param isSmooth true for anti-aliasing activated.
	 */
	public void setSmooth(final boolean isSmooth) {
		Application.runSynchronized(() -> { 
			this.shape.setSmooth(isSmooth); 
		});
	}

	/**
	 * Set the stroke color.
	 * @param paint the new stroke color.
	 */
	public void setStroke(Paint paint) {
		Application.runSynchronized(() -> { 
			this.shape.setStroke(paint.paint); 
		});
	}

	/**
	 * Set the stroke type.
	 * @param strokeType the new stroke type.
	 */
	public void setStrokeType(StrokeType strokeType) {
		// A null strokeType likewise fails inside the task, when its type is read.
		Application.runSynchronized(() -> { 
			this.shape.setStrokeType(strokeType.type); 
		});
	}

	/**
	 * Set the stroke width.
	 * @param width the new stroke width
	 */
	public void setStrokeWidth(final double width) {
		Application.runSynchronized(() -> { 
			this.shape.setStrokeWidth(width); 
		});
	}
}
