/*
 * Adapts a TaskRunner to Runnable so its work can be handed to that runner's executor.
 */
package jobs;

import tasks.TaskRunner;

/**
 * Runs a TaskRunner's work on the thread that executes this job.
 */
public class RunnerJob implements Runnable {
	private final TaskRunner runner;

	public RunnerJob(TaskRunner runner) {
		this.runner = runner;
	}

	@Override
	public void run() {
		// Only work is used here; whichever executor runs this job decides the thread.
		runner.work.run();
	}
}
