/*
 * Contract for accepting named events with JSON properties and flushing pending ones.
 */
package unnamed;

import org.json.JSONObject;

public interface StatEventSink {
    void track(String eventId, JSONObject properties);

    void flush();
}
