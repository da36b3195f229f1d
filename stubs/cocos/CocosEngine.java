// Stand-in for the Cocos engine host (the Cocos2d-x runtime and its ICocosService), which is not rebuilt: runs the bridge's scripts and page events on the GL thread of the view it is given, and keeps what it ran.
package cocos;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.syvetor.business.router.cocos.ICocosService;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CocosEngine implements ICocosService {

    private final GLSurfaceView glSurfaceView;
    private final List<String> scripts = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final List<String> threads = new ArrayList<>();

    public CocosEngine(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        // the engine's renderer; it draws nothing here, but gives the view its GL thread
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void executeScript(String script) {
        glSurfaceView.queueEvent(() -> record(scripts, script));
    }

    @Override
    public void dispatchEvent(String event) {
        glSurfaceView.queueEvent(() -> record(events, event));
    }

    private synchronized void record(List<String> list, String value) {
        list.add(value);
        threads.add(Thread.currentThread().getName());
    }

    /** The scripts the engine ran, in order. */
    public synchronized List<String> scripts() {
        return new ArrayList<>(scripts);
    }

    /** The page events the engine dispatched, in order. */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** The threads the scripts and events ran on, in order. */
    public synchronized List<String> threads() {
        return new ArrayList<>(threads);
    }
}
