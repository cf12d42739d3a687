/*
 * Wraps a JavaFX Group as a container whose add and remove take nodes singly or as arrays of
 * arrays, skipping nulls. Each method first counts the non-null nodes to size its arrays. Then,
 * through Application.runSynchronized, it updates the FX child list together with each node's
 * parent and window links. getNodes maps FX children back to wrapper nodes by their user data.
 */
package edu;

import java.util.ArrayList;

import javafx.collections.ObservableList;

public class Group extends Node implements Container {
	/**
	 * The same FX group passed to Node's constructor, kept with its own type so its child list is
	 * reachable.
	 */
	final javafx.scene.Group group;


	public Group() {
		this(new javafx.scene.Group());
	}

	private Group(final javafx.scene.Group group) {
		super(group);
		this.group = group;
	}

	Group(final javafx.scene.Group group, final Parent.ReadOnlyProperty parent, final Window.ReadOnlyProperty window) {
		super(group, parent, window);
		this.group = group;
	}


	@Override
	public void add(final Node... nodes) {
		// Counted before the task so that the arrays are sized exactly; nulls take no slot, so
		// add(a, null, b) yields two-element arrays.
		int l = 0;

		for (int i = 0; i < nodes.length; i++)
			if (nodes[i] != null)
				l++;

		final Node[] n = new Node[l];
		final javafx.scene.Node[] views = new javafx.scene.Node[l];

		Application.runSynchronized(() -> {
			for (int p = 0, i = 0; i < nodes.length; i++)
				if (nodes[i] != null) {
					n[p] = nodes[i];
					views[p++] = nodes[i].view;
				}

			// All views are added in one call. Parent and window links are set only afterwards; the
			// parent is the owner of the FX group, so a PhGroup's members see the PhGroup.
			group.getChildren().addAll(views);

			for (int i = 0; i < n.length; i++) {
				n[i].parent.set((Parent) group.getUserData());
				window.addCascade(n[i].window);
			}
		});
	}

	@Override
	public void add(final Node[]... nodes) {
		// Null inner arrays and null elements are both skipped: ({a, null}, null, {b}) counts two.
		int l = 0;

		for (int z = 0; z < nodes.length; z++) {
			final Node[] nz = nodes[z];

			if (nz != null)
				for (int i = 0; i < nz.length; i++)
					if (nz[i] != null)
						l++;
		}

		final Node[] n = new Node[l];
		final javafx.scene.Node[] views = new javafx.scene.Node[l];

		Application.runSynchronized(() -> {
			for (int t = 0, z = 0; z < nodes.length; z++) {
				final Node[] nz = nodes[z];

				if (nz != null)
					for (int i = 0; i < nz.length; i++)
						if (nz[i] != null) {
							n[t] = nz[i];
							views[t++] = nz[i].view;
						}
			}

			group.getChildren().addAll(views);

			for (int i = 0; i < n.length; i++) {
				n[i].parent.set((Parent) group.getUserData());
				window.addCascade(n[i].window);
			}
		});
	}

	@Override
	public Node[] getNodes() {
		// A child with null user data is left out, so the result can be shorter than the FX child
		// list.
		final ObservableList<javafx.scene.Node> children = group.getChildren();
		final ArrayList<Node> nodes = new ArrayList<>(children.size());

		Application.runSynchronized(() -> {
			for (final javafx.scene.Node child : children) {
				final Node node = (Node) child.getUserData();

				if (node != null)
					nodes.add(node);
			}
		});

		final Node[] result = new Node[nodes.size()];

		return nodes.toArray(result);
	}

	@Override
	public void remove(final Node... nodes) {
		int l = 0;

		for (int i = 0; i < nodes.length; i++)
			if (nodes[i] != null)
				l++;

		final javafx.scene.Node[] views = new javafx.scene.Node[l];

		Application.runSynchronized(() -> {
			for (int t = 0, i = 0; i < nodes.length; i++)
				if (nodes[i] != null) {
					// Unlike add, this clears the links before the views are taken off the FX
					// group.
					nodes[i].parent.set(null);
					window.removeCascade(nodes[i].window);
					views[t++] = nodes[i].view;
				}

			group.getChildren().removeAll(views);
		});
	}

	@Override
	public void remove(final Node[]... nodes) {
		int l = 0;

		// Nulls are skipped at both levels, as in add(Node[]...).
		for (int z = 0; z < nodes.length; z++) {
			final Node[] nz = nodes[z];

			if (nz != null)
				for (int i = 0; i < nz.length; i++)
					if (nz[i] != null)
						l++;
		}

		final javafx.scene.Node[] views = new javafx.scene.Node[l];

		Application.runSynchronized(() -> {
			for (int t = 0, z = 0; z < nodes.length; z++) {
				final Node[] n = nodes[z];

				if (n != null)
					for (int i = 0; i < n.length; i++)
						if (n[i] != null) {
							n[i].parent.set(null);
							window.removeCascade(n[i].window);
							views[t++] = n[i].view;
						}
			}

			group.getChildren().removeAll(views);
		});
	}
}
