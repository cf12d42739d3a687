package edu;

public class PhGroup extends Component implements Physics, Container {

	/** the members **/
	private final Group members;
	/** the physics body **/
	private final Node.Body physics;

	/**
	 * Creates an empty physics group.
	 *
	 */
	public PhGroup() {
		this(new de.dyn4jfx.PhGroup());
	}

	/**
	 * Creates a physics group based on the specified group.
	 *
	 * @param group the group.
	 */
	private PhGroup(final de.dyn4jfx.PhGroup group) {
		super(group);
		// The member group is built on the same FX group and shares this component's parent and
		// window properties.
		this.members = new Group(group, this.parent, this.window);
		// User data points at this PhGroup, so Node.Property maps the FX group back to this
		// object.
		group.setUserData(this);
		// Created from within this object, so the body's enclosing node, its mouse-drag listeners
		// and the physics element's user data all refer to this group.
		this.physics = new Node.Body(group.physics);
	}

	@Override
	public void add(final Node... nodes) {
		Application.runSynchronized(() -> {
			// add
			this.members.add(nodes);
		});
	}

	@Override
	public void add(final Node[]... nodes) {
		Application.runSynchronized(() -> {
			// add
			this.members.add(nodes);
		});
	}

	@Override
	public Body getBody() {
		return this.physics;
	}

	@Override
	public PhGroup getNode() {
		return this;
	}

	@Override
	public Node[] getNodes() {
		// Reads the members without Application.runSynchronized, unlike add and remove.
		return this.members.getNodes();
	}

	@Override
	public void remove(final Node... nodes) {
		Application.runSynchronized(() -> {
			// remove
			this.members.remove(nodes);
		});
	}

	@Override
	public void remove(final Node[]... nodes) {
		Application.runSynchronized(() -> {
			// remove
			this.members.remove(nodes);
		});
	}

}
