// Stand-in for a task success listener (shrunk name): b(result) is told the result.
package m3;

public interface g_2 {
    void b(Object result);
}
