/*
 * Reports named events, tagged timed values, and show, click and close events.
 */
package unnamed;

public interface EventReporter {
    void reportEvent(String event);

    void reportTimed(String event, int tag, long value);

    void reportShow(String event);

    void reportClick(String event);

    void reportClose(String event);
}
