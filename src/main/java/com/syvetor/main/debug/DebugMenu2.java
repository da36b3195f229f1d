/*
 * Builds a debug settings model of nine items that let a tester view and change the server
 * environment, several stored properties, a device identifier, the channel and a saved limit. Each
 * item is an anonymous callback passed to either a change factory, where the tester picks from a
 * list, or an edit factory, where the tester types text. The callback supplies the titles, the
 * current value and an onChangeValue handler. Most handlers then follow one path: writeConfigFile
 * stores the value and rewrites one line of a file on external storage, all shared preferences are
 * cleared, a toast is shown and the app restarts two seconds later. The Activity passed in is
 * captured by those restart lambdas, so it must be the one that will be restarted.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetConfig;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppKeys;
import unnamed.ChannelUtils;
import unnamed.MainThread;
import unnamed.SignedRequestManager;
import unnamed.ValueCodec;

/**
 * Holds only static helpers and no fields; every value the items show or change lives in
 * PropertyStore, NetConfig, AppSettings or the config file.
 */
public class DebugMenu2 {

    /**
     * Returns a pick-from-list item with four environment options. The first option's token is
     * AppKeys.DEFAULT_ENVIRONMENT and the other three come from decoded strings. Picking a new one
     * switches the environment, wipes preferences and restarts the app.
     */
    public static DebugModelItem buildEnvironmentItem(Activity activity) {
        DebugModelItemChangeFac environmentItemChangeFac = new DebugModelItemChangeFac();
        return environmentItemChangeFac.create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label is the name of whichever of the four known tokens matches the current
                // one, then a newline and the raw token; an unmatched token "x" yields just "\nx".
                StringBuilder sb = new StringBuilder();
                String userToken = RequestParams.getUserToken(true);
                // Each comparison calls equals on the constant side, so a null token matches
                // nothing and the label ends in "null" from StringBuilder.append.
                if (AppKeys.DEFAULT_ENVIRONMENT.equals(userToken)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userToken)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userToken)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userToken)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                sb.append("\n").append(userToken);
                return sb.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // The options appear in the order they are added here, and each data() value is
                // the token that onChangeValue receives.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppKeys.DEFAULT_ENVIRONMENT;
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> expandItem) {
                String token = expandItem.data();
                String userToken = RequestParams.getUserToken(true);
                // Choosing the environment that is already active returns at once, so nothing is
                // cleared and the app does not restart.
                if (userToken.equals(token)) {
                    return;
                }
                // The new environment is set before preferences are wiped, so cached data from the
                // old environment is not carried into the restarted process.
                NetConfig.getInstance().setEnvironment(token);
                //清空缓存数据
                SharedPrefsHelper.clearAll(activity);
                ToastUtils.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The 2000 ms delay gives the toast time to appear before the process goes away,
                // and the analytics agent is told the process is ending before the restart.
                MainThread.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000);
            }
        });
    }

    /**
     * Creates the nine items and appends them to the model in a fixed order. Each item reads its
     * current value when the model is built or shown, and it writes through its own handler.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem environment = buildEnvironmentItem(activity);
        // Free-text item backed by a single PropertyStore key, read with a null default.
        DebugModelItem phoneItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Empty input skips the check and is stored as is. Non-empty input must parse as
                // an int: "12a" shows an error toast and returns false without storing. The parsed
                // number is thrown away and the typed string is stored, so "007" stays "007".
                if (!TextUtils.isEmpty(newValue)) {
                    try {
                        Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });
        // List item whose three options carry the integers 0, 1 and 2, which onChangeValue maps to
        // different config-file values.
        DebugModelItem testPageItem = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label comes from two substring checks on a stored property that defaults to
                // "". The inner check runs only when the outer one matches, which gives three
                // possible labels.
                String savedValue = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (savedValue != null && savedValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (savedValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> dataList = new ArrayList<>();
                dataList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                dataList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                dataList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return dataList;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> expandItem) {
                // Unboxes the option's Integer. A 0 writes an empty value, while 1 and 2 write the
                // Android ID followed by one of two decoded suffixes. Any other value writes
                // nothing but still wipes preferences and restarts.
                int result = expandItem.data();
                switch (result) {
                    case 0:
                        writeConfigFile("");
                        break;
                    case 1:
                        writeConfigFile(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        writeConfigFile(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
                //清空缓存数据
                SharedPrefsHelper.clearAll(activity);
                ToastUtils.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThread.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000);
            }
        });

        // Starts from getSavedValue and stores through saveValue after the same int check as the
        // phone item. Unlike the config-file items, a change here does not clear data or restart.
        DebugModelItem jumpTitleItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                if (!TextUtils.isEmpty(newValue)) {
                    try {
                        Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                saveValue(newValue);
                return true;
            }
        });
        // The identifier is read once, when the model is built. The next item shows it encoded
        // through ValueCodec, and the two after that show it raw.
        String deviceId = RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication());
        DebugModelItem jumpDeviceIdItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(ValueCodec.encode(deviceId), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The typed text is passed back through ValueCodec.decode. If the result is empty,
                // an error toast is shown and nothing is written; otherwise the decoded ID goes to
                // the config file and the app is restarted.
                String androidId = ValueCodec.decode(newValue);
                if (TextUtils.isEmpty(androidId)) {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                writeConfigFile(androidId);
                //清空缓存数据
                SharedPrefsHelper.clearAll(activity);
                ToastUtils.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThread.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000);
                return false;
            }
        });

        DebugModelItem chargePageJumpItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Input equal to one decoded marker string is written as empty, which removes the
                // value from the config line. Anything else, including empty input, is written as
                // typed.
                writeConfigFile(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue);
                //清空缓存数据
                SharedPrefsHelper.clearAll(activity);
                ToastUtils.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThread.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000);
                return false;
            }
        });

        DebugModelItem startupPageJumpItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The marker string becomes empty, and empty input becomes the current epoch
                // milliseconds as a decimal string, so each submit with a blank field writes a new
                // value. Any other input is written unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                    newValue = "";
                } else if (TextUtils.isEmpty(newValue)) {
                    newValue = String.valueOf(System.currentTimeMillis());
                }
                writeConfigFile(newValue);
                //清空缓存数据
                SharedPrefsHelper.clearAll(activity);
                ToastUtils.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThread.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restartApp(activity);
                }, 2000);
                return false;
            }
        });
        // The initial text is the channel reported by ChannelUtils. Empty input returns false and
        // stores nothing, and the marker string is stored as an empty channel. There is no
        // restart, so the value takes effect only where PropertyStore is read later.
        DebugModelItem channelPageItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return ChannelUtils.getChannel(AppDialogHelper.getApplication());
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        if (!TextUtils.isEmpty(newValue)) {
                            String channel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue;
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }
                });

        // Edits the saved limit held by AppSettings, and shows the current value via string
        // concatenation with the int.
        DebugModelItem limitItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return "" + AppSettings.getInstance().getSavedLimit();
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Empty input returns false with no toast. Input outside the int range,
                        // such as "3000000000", throws NumberFormatException and is rejected like
                        // non-numeric text, while "0" and "-5" are accepted. The toasts here use
                        // the application context, not the context passed in.
                        if (!TextUtils.isEmpty(newValue)) {
                            int limitValue = 0;
                            try {
                                limitValue = Integer.parseInt(newValue);
                            } catch (NumberFormatException e) {
                                ToastUtils.showToast(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                            AppSettings.getInstance().setSavedLimit(limitValue);
                            ToastUtils.showToast(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }
                });


        // The model is titled with a decoded string, and the items are appended in the order shown
        // here.
        return DebugModel.newDebugModel(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(environment)
                .appendItem(phoneItem)
                .appendItem(testPageItem)
                .appendItem(jumpTitleItem)
                .appendItem(jumpDeviceIdItem)
                .appendItem(chargePageJumpItem)
                .appendItem(startupPageJumpItem)
                .appendItem(channelPageItem)
                .appendItem(limitItem);
    }

    /**
     * Returns the stored value, or "" when nothing is stored, and serves as the initial text of
     * the jump title item.
     */
    public static String getSavedValue() {
        return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Writes a single PropertyStore key with no validation; callers check the format first.
     */
    private static void saveValue(String value) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    // Stores the value and replaces its line in the config file on external storage
    private static void writeConfigFile(String value) {
        // The raw value is stored before it is normalized, so PropertyStore keeps the marker
        // string even when the file line gets an empty value.
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Empty input and the marker string both end up as an empty value in the file line.
        if (TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            value = "";
        }
        // The file path is the external storage root plus a decoded relative path.
        String conFilePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File confFile = new File(conFilePath);
        // A missing file is created along with its parent folders. If creation throws, the error
        // is ignored and the read below fails and is caught, leaving the buffer empty; the writer
        // then attempts to create the file itself.
        if (!confFile.exists()) {
            confFile.getParentFile().mkdirs();
            try {
                confFile.createNewFile();
            } catch (IOException e) {
            }
        }
        StringBuilder sb = new StringBuilder();
        // Copies every line that does not start with the ad core's test device id and drops the
        // ones that do. For example, with id "ID", the lines "other" and "IDold" become just
        // "other\n", so the line for this device is replaced, not duplicated.
        try (BufferedReader reader = new BufferedReader(new FileReader(confFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith(com.telmeno.core.adcore.core.AdCoreManager.getTestDeviceId())) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Exception e) {
        }
        // The new line is the test device id, a decoded separator and the value, with no trailing
        // newline.
        sb.append(com.telmeno.core.adcore.core.AdCoreManager.getTestDeviceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(value);
        // Passing false to FileWriter truncates the file, so it is replaced by the rebuilt
        // content.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(confFile, false))) {
            bw.write(sb.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After every config write, a stored custom version code, if present, is parsed and sent
        // through SignedRequestManager. A value that is not numeric throws, and the stack trace is
        // printed without interrupting the caller.
        String versionCodeCustom = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(versionCodeCustom)) {
            try {
                SignedRequestManager.getInstance().postWithSessionAndType(Integer.parseInt(versionCodeCustom), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
