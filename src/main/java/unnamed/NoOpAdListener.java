/*
 * Supplies an ObjectAdListener whose callbacks, onResult included, do nothing but read the clock.
 * It can be passed wherever a listener is required but no reaction to ad events is wanted. Because
 * every method is already implemented, a subclass can override only the events it needs and leave
 * the others silent.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 空实现的广告监听事件
 */
public class NoOpAdListener implements ObjectAdListener {


        /**
         * The result object is ignored, so null or any other value is accepted with no effect.
         */
        @Override
        public void onResult(Object data) {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * A completed load gets no follow-up here, and the caller learns nothing beyond the call
         * returning.
         */
        @Override
        public void onAdLoaded() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * The error text is discarded, so a failure passed to this listener leaves no log entry or
         * other trace.
         */
        @Override
        public void onAdFailed(String error) {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Clicks are dropped, so nothing is counted or forwarded for them.
         */
        @Override
        public void onAdClicked() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Neither a successful show nor a failed one reaches any other code through this listener.
         */
        @Override
        public void onAdShowed() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        @Override
        public void onAdShowFailed() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * Closing needs no cleanup here, because this listener holds no state.
         */
        @Override
        public void onAdClosed() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        /**
         * The video events below, like the reward events, are dropped in the same way as the other
         * callbacks.
         */
        @Override
        public void onSkippedVideo() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        @Override
        public void onVideoFinish() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        @Override
        public void onStimulateSuccess() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

        @Override
        public void onRewardFinish() {
                long startMs = System.currentTimeMillis();
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561528L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        }

}
