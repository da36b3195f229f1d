// Stand-in for DSBridge-Android 2.x (com.github.wendux:DSBridge-Android, pre-3.0): hands an async bridge call's results back to the page.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
