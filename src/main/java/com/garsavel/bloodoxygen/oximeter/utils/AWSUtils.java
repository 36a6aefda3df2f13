/*
 * Builds Amplify Storage object keys for uploaded files and wraps Amplify's upload and list calls.
 * Each key has the form prefix/dateFolder/name.extension, where the date folder is the current
 * time formatted with Constant.DATE_FORMAT_YYMMDD_QUERY and the extension comes from the file
 * path. Callers build a key with one of the get*Key methods and pass it to uploadFile, which
 * stores the file at PUBLIC access level.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import cn.anke.common.core.util.FileUtils;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;

import java.io.File;
import java.util.Date;
import java.util.List;

public class AWSUtils {

    public static String getChatImageKey(File file) {
        String prefix, suffix;
        long time = System.currentTimeMillis();
        suffix = Constant.DATE_FORMAT_YYMMDD_QUERY.format(new Date(time));

        // Naming by content MD5 means the same file uploaded on the same day under the same prefix
        // maps to the same key.
        String md5 = FileUtils.getFileMD5ToString(file);

        // When no user is logged in, keys go under the feedback prefix.
        prefix = UserManager.getInstance().getUserInfo() == null ? "feedback" : UserManager.getInstance().getUserId();

        return prefix + "/" + suffix + "/" + md5 + "." + FileUtils.getFileExtension(file.getAbsolutePath());
    }

    public static String getUserHeadKey(File file) {
        String prefix, suffix;
        long time = System.currentTimeMillis();
        suffix = Constant.DATE_FORMAT_YYMMDD_QUERY.format(new Date(time));
        // Appending "" turns the user id into a string, so a null id becomes the text "null".
        prefix = UserManager.getInstance().getUserId() + "";
        // The file name is the current millisecond time, so each call yields a new key even for
        // identical files.
        return prefix + "/" + suffix + "/" + time + "." + FileUtils.getFileExtension(file.getAbsolutePath());
    }

    public static String getShareReportKey(File file) {
        long timeMillis = System.currentTimeMillis();
        String format = Constant.DATE_FORMAT_YYMMDD_QUERY.format(new Date(timeMillis));
        return "share_report" + "/" + format + "/" + timeMillis + "." + FileUtils.getFileExtension(file.getAbsolutePath());
    }


    public static void uploadFile(File file, String key, Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onFailure) {
        StorageUploadFileOptions options = StorageUploadFileOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build();
        Amplify.Storage.uploadFile(key, file, options, onSuccess, onFailure);
    }

    public static void batchUploadFile(List<String> paths, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onFailure) {
        StorageListOptions options = StorageListOptions.builder().accessLevel(StorageAccessLevel.PUBLIC).build();
        // Only the first path is passed to Amplify's list call as a prefix under PUBLIC access,
        // and the result arrives in onSuccess. Other entries are not read, and an empty list
        // throws IndexOutOfBoundsException.
        Amplify.Storage.list(paths.get(0), options, onSuccess, onFailure);
    }

}
