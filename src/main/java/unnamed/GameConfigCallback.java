/*
 * Receives the result of loading a GameConfig: either an error text or the parsed config.
 */
package unnamed;

public interface GameConfigCallback {

    void onFailure(String errorStr);

    void onConfigLoaded(GameConfig gameConfig);
}
