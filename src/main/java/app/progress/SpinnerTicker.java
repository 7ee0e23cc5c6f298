package app.progress;

/**
 * Turns the spinner one step of its twelve and reposts itself every frameDelay while attached.
 */
public class SpinnerTicker implements Runnable {
    public final SpinnerImageView view;

    public SpinnerTicker(SpinnerImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Thirty degrees a step, twelve steps a turn. For example, 330 plus 30 wraps to 0.
        view.rotation = (view.rotation + 30) % 360;
        view.invalidate();
        // After detaching, the ticker stops reposting itself. Restarting needs a new post.
        if (view.attached) {
            view.postDelayed(this, view.frameDelay);
        }
    }
}
