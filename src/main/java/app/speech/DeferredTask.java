/*
 * Runs one of three deferred actions, chosen by the constructor that built it. It either offers to
 * save a finished utterance, hands a job to a TaskRunner's executor, or deactivates a
 * StateController. The target is stored as an Object and cast back in the branch that matches the
 * mode.
 */
package app.speech;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.example.myapplication.CheckActivity;

import java.io.File;

import jobs.RunnerJob;
import state.StateController;
import tasks.TaskRunner;

public final class DeferredTask implements Runnable
{
    public final int mode;
    public final Object target;

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
            {
                // Speaking finished: offer to save the recording
                CheckActivity.UtteranceListener listener = (CheckActivity.UtteranceListener) target;
                CheckActivity current = listener.outer;
                // Without the permission no dialog is shown, but isPaused is still set below.
                if (ContextCompat.checkSelfPermission(current, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // The output folder is built once per activity under external storage and
                    // reused for later recordings; mkdirs only runs when the folder is missing.
                    if (current.outputFile == null) {
                        current.outputFile = new File(Environment.getExternalStorageDirectory() + File.separator + "TextToSpeech");
                        if (!current.outputFile.exists()) {
                            current.outputFile.mkdirs();
                        }
                    }
                    // Yes uses DialogActionListener mode 2, which saves the file, and No uses mode
                    // 3, which only counts the answer toward ads.
                    new AlertDialog.Builder(current).setTitle("Save Recording")
                            .setMessage("Do you want to save this recording?")
                            .setPositiveButton(android.R.string.yes, new DialogActionListener(current, 2))
                            .setNegativeButton(android.R.string.no, new DialogActionListener(current, 3)).create().show();
                }

                listener.outer.isPaused = true;

                return;
            }

            case 1:
            {
                TaskRunner runner = (TaskRunner) target;
                // This only submits the job; the runner's executor decides when and on which
                // thread it runs.
                runner.executor.execute(new RunnerJob(runner));
                return;
            }

            default:
            {
                // Reached through mode 2, which only the StateController constructor sets.
                StateController controller = (StateController) target;
                controller.setActive(false);
                return;
            }
        }
    }

    public DeferredTask(CheckActivity.UtteranceListener listener) {
        this.mode = 0;
        this.target = listener;
    }

    public DeferredTask(StateController controller) {
        this.mode = 2;
        this.target = controller;
    }

    public DeferredTask(TaskRunner runner) {
        this.mode = 1;
        this.target = runner;
    }
}
