/*
 * Immutable log format settings made through Builder. Its defaults are thread info on, two stack
 * frames, offset 0 and tag LogUtil, and each builder setter returns the builder so calls chain.
 * The fields are package-private so that LogFilter reads them directly.
 */
package unnamed;

/**
 * 日志输出格式：标签、是否带线程信息、附带的调用栈层数
 */
public class LogConfig {
    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    /**
     * Copies the builder's values, so later changes to the builder do not affect a config already
     * built.
     */
    private LogConfig(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "LogUtil";

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
