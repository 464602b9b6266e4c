// Stand-in for a task completion source (shrunk name): its task `a` is completed by p().
package m3;

public class k_2 {
    public final Task a = new Task();

    /** The task this source completes. */
    public static class Task {
        public boolean complete;

        public void p() {
            complete = true;
        }
    }
}
