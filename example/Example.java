import edu.Mass;
import edu.World;
import edu.brarono.PhCircle;
import edu.brarono.PhRectangle;
import edu.jalrorex.Button;

/**
 * A World with a static ground, two falling bodies and a button that changes the title.
 */
public class Example {
	public static void main(String[] args) {
		World world = new World(100, 100, 800, 600);
		world.setTitle("Example");

		PhRectangle ground = new PhRectangle(50, 520, 700, 40);
		ground.setMassType(Mass.Type.INFINITE);

		PhCircle ball = new PhCircle(300, 100, 30);
		PhRectangle box = new PhRectangle(450, 50, 60, 60);
		box.rotate(20);

		Button button = new Button(20, 20, "Click me");
		button.addActionListener(e -> world.setTitle("Button clicked"));

		world.add(ground, ball, box, button);
		world.startPhysics();
	}
}
