package edu.jalrorex;

import edu.Fx;

import java.util.stream.Stream;

import javafx.scene.Parent;

/**
 * Test helper: the JavaFX node that shows an edu node, found by its user data in the open windows.
 */
final class Views {
	private Views() {
	}

	static <T> T of(Object edu, Class<T> type) {
		return Fx.get(() -> javafx.stage.Window.getWindows().stream().filter(w -> w.getScene() != null)
				.flatMap(w -> find(w.getScene().getRoot(), edu)).map(type::cast).findFirst().orElseThrow());
	}

	private static Stream<javafx.scene.Node> find(javafx.scene.Node node, Object edu) {
		Stream<javafx.scene.Node> self = node.getUserData() == edu ? Stream.of(node) : Stream.empty();
		return node instanceof Parent
				? Stream.concat(self, ((Parent) node).getChildrenUnmodifiable().stream().flatMap(n -> find(n, edu)))
				: self;
	}
}
