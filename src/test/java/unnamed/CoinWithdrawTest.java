package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

/**
 * The SDK's coin and withdrawal API in the running app (nothing in the app calls it: it is driven as an app
 * using the SDK would). The stand-in answers the coin paths, which the build hides, with the app's own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinWithdrawTest {

    private StandInBackend backend;
    private final List<Object> results = new ArrayList<>();
    private final List<CommonResp> errors = new ArrayList<>();

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void coinRequestsLogInFirstAndWithdrawalsNeedABoundAccount() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.open();

        int before = backend.requests().size();
        CoinRepository.getInstance().fetchRecords("1", results::add, this::error);
        AppRun.idle(1500);
        List<String> asked = backend.requests();
        int login = asked.indexOf("api/user/login");
        assertTrue(login >= before && asked.lastIndexOf("") > login);
        assertEquals(1, errors.size());

        CoinRepository.getInstance().submitCoinAction(1, "wx", "1.0", results::add, this::error);
        CoinRepository.getInstance().submitCoinAction(2, "ali", "1.0", results::add, this::error);
        AppRun.idle(500);
        assertEquals(3, errors.size());
        assertTrue(results.isEmpty());
        assertEquals(asked.size(), backend.requests().size());
    }

    private void error(CommonResp error) {
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
        errors.add(error);
    }
}
