package unnamed;

/**
 * 下载前的更新检查：check() 返回 true 时由 execute() 接管，不再下载
 */
public abstract class UpdateTask {
    protected abstract boolean check() throws Exception;

    protected abstract void execute() throws Exception;
}
