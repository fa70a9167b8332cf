/*
 * Mutable flag, true from the start, that DeferredTask turns off.
 */
package state;

/**
 * Whether a piece of work is still active.
 */
public class StateController {
	public boolean active = true;

	public void setActive(boolean active) {
		this.active = active;
	}
}
