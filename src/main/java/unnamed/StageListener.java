/*
 * Stage numbers passed to onStage when a staged event occurs.
 */
package unnamed;

/**
 * 阶段性事件发生的 回调
 */
interface StageListener {

    int STAGE_ONE = 1;
    int STAGE_TWO = 2;
    int STAGE_THREE = 3;

    void onStage(int stage);
}
