package unnamed;

public interface TimerControl {
    //恢复后启动计时
    void resume();

    //启动计时
    void start();

    //暂停后停止计时
    void pause();

    //停止计时
    void stop();
}
