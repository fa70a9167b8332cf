/*
 * Pairs a piece of work with the Executor meant to run it; both are fixed at construction.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Work that is run on its own executor.
 */
public class TaskRunner {
	public final Executor executor;
	public final Runnable work;

	public TaskRunner(Executor executor, Runnable work) {
		this.executor = executor;
		this.work = work;
	}
}
