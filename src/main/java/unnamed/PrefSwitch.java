package unnamed;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * A Switch whose on/off state is a boolean in the config preferences, read with a default of
 * false. Everything goes through one shared instance that is created lazily by a holder class.
 */
public class PrefSwitch implements Switch {

    public static PrefSwitch getInstance(){
        return SwitchHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        // Reads false until a value has been written, so the switch starts out disabled.
        return SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SharedPrefsHelper instance = SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication());
        instance.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Returns whatever commit2 returns, which lets callers find out whether the write
        // succeeded.
        return instance.commit2();
    }

    private static class SwitchHolder{
        private static final PrefSwitch INSTANCE = new PrefSwitch();
    }
}
