/*
 * Appends text lines to a per-name file in the app's external files directory, with the work done
 * on a background IO thread through ThreadUtils. appendLine returns at once. Its task fetches the
 * Application through ServiceLocator, deletes the file once it exceeds MAX_FILE_SIZE, and then
 * appends the line plus a newline. The callbacks only run the elapsed-time check, so a failed
 * write is not reported to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;

public class FileLogger {
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the product is computed in int, which it fits, and
     * then widened to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String DEFAULT_FILE_NAME =StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Package-private, so instances come from AppLog.createFileLogger; a null or empty tag falls
     * back to a fixed file name.
     */
    FileLogger(String tag){
        if (TextUtils.isEmpty(tag)){
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            fileName = tag;
        }

    }

    private final String fileName;

    public void appendLine(String line){
        long j = System.currentTimeMillis() ;
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long j = System.currentTimeMillis() ;
                // If no Application is available yet, the line is dropped and nothing is retried.
                Context application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                if (application == null){
                    long j2 = System.currentTimeMillis() ;
                    long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }else {

                    File logFile = new File(application.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                    long size = FileHelper.getFileSize(logFile);
                    // the log file is deleted once it grows past the size limit
                    if (logFile.exists() && size > MAX_FILE_SIZE) {
                        FileHelper.deleteFile(logFile.getPath());
                    }
                    // The file is opened in append mode; after a deletion above this call starts a
                    // new file. The size check runs before each write, so the file can end up one
                    // line beyond the limit.
                    FileIOUtils.writeFileFromString(logFile, line + '\n', true);

                    long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return null;
                }
            }

            @Override
            public void onSuccess(Object o) {
                long j = System.currentTimeMillis() ;

                long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

            @Override
            public void onCancel() {
                long j = System.currentTimeMillis() ;
                long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

            @Override
            public void onFail(Throwable t) {
                long j = System.currentTimeMillis() ;
                long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        });

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
