/*
 * Defines a fixed enabled flag and four integer load-state codes.
 */
package unnamed;

public class AdConstants {

  public static final boolean ENABLED = true;

  public interface State {
      int STATE_IDLE = 0;
      int STATE_LOADING = 5;
      int STATE_SUCCESS = 6;
      int STATE_FAILED = 7;
  }
}
