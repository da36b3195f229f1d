package unnamed;

/**
 * 对工具接口方法拦截
 */
public interface Interceptor<T> {
    //interceptRun：拦截run
    boolean interceptRun(T t);
}
