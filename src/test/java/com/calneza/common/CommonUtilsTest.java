/*
 * Checks the common helpers under Robolectric: MD5 hashing and DES and AES round trips in
 * EncryptUtil, and DateUtils parsing and relative times. It also covers FileUtils copy, move and
 * delete, AudioUtils error reporting, install intents and process checks in ApkUtils,
 * SimCardUtils, string padding and ReflectUtils.
 */
package com.calneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.calneza.common.utils.AudioUtils;
import com.calneza.common.utils.DateUtils;
import com.calneza.common.utils.FileUtils;
import com.calneza.common.utils.StringUtils;
import com.calneza.common.utils.app.ApkUtils;
import com.calneza.common.utils.app.SimCardUtils;
import com.calneza.common.utils.refl.ReflectUtils;
import com.calneza.common.utils.security.EncryptUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * JUnit creates and deletes a fresh folder around each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encryptUtilHashesAndRoundTripsDesAndAes() {
        // The known MD5 of "abc", as lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.encryptMD5("abc"));

        // DES needs at least 8 key bytes, and this key has exactly 8.
        String des = EncryptUtil.encryptDES("k3y-8byt", "明文 text");
        assertNotEquals("明文 text", des);
        assertEquals("明文 text", EncryptUtil.decryptDES("k3y-8byt", des));

        // A 16-byte key selects AES-128.
        String aes = EncryptUtil.encryptAES("0123456789abcdef", "明文 text");
        assertNotEquals("明文 text", aes);
        assertEquals("明文 text", EncryptUtil.decryptAES("0123456789abcdef", aes));
    }

    /**
     * Failures come back as an empty string rather than an exception. The cases are a wrong AES
     * key, a 5-byte key that AES rejects, and input that is not Base64.
     */
    @Test
    public void encryptUtilGivesEmptyTextForAWrongKey() {
        String aes = EncryptUtil.encryptAES("0123456789abcdef", "plain");
        assertEquals("", EncryptUtil.decryptAES("fedcba9876543210", aes));
        assertEquals("", EncryptUtil.encryptAES("short", "plain"));
        assertEquals("", EncryptUtil.decryptDES("k3y-8byt", "not base64 cipher"));
    }

    @Test
    public void dateUtilsParsesBothShapesAndFailsWithNull() {
        // LINE parses dashes and SLASH parses slashes, and a date-only value comes back at
        // midnight.
        Date day = DateUtils.stringToDate("2024-03-05", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_LINE);
        assertEquals("2024-03-05 00:00", DateUtils.showDateTime(day));
        Date time = DateUtils.stringToDate("2024/03/05 13:14:15", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_SLASH);
        assertEquals("05.03.2024 13:14", DateUtils.showDateTime(time, "dd.MM.yyyy HH:mm"));
        // A separator that does not match the text gives null rather than an exception.
        assertNull(DateUtils.stringToDate("2024-03-05", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_SLASH));
        // A date-time without seconds gives null from formatDate.
        assertNull(DateUtils.formatDate("2024-03-05 13:14", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_LINE));
        // getSimpleTime takes seconds since the epoch, hence the division by 1000.
        assertEquals("2024-03-05 13:14:15", DateUtils.getSimpleTime((int) (time.getTime() / 1000)));

        // A time one year back is shown as month and day plus the time. Moving it to one day
        // before today gives the yesterday form.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.YEAR, -1);
        earlier.set(Calendar.HOUR_OF_DAY, 10);
        earlier.set(Calendar.MINUTE, 30);
        assertEquals((earlier.get(Calendar.MONTH) + 1) + "月" + earlier.get(Calendar.DAY_OF_MONTH) + "日 10:30",
                DateUtils.getTime(earlier.getTimeInMillis()));
        earlier.add(Calendar.YEAR, 1);
        earlier.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天 10:30", DateUtils.getTime(earlier.getTimeInMillis()));
    }

    @Test
    public void fileUtilsCopiesMovesAndDeletes() throws Exception {
        // Sets FileUtils' root directory from the app context before any file call.
        FileUtils.setFileRoot(RuntimeEnvironment.getApplication());
        File from = folder.newFile("from.txt");
        Files.write(from.toPath(), "data".getBytes(StandardCharsets.UTF_8));
        // The parent folders a/b do not exist yet, so copyFile must create them.
        File copy = new File(folder.getRoot(), "a/b/copy.txt");

        assertTrue(FileUtils.copyFile(from, copy));
        assertEquals("data", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        // A missing source gives false instead of an exception.
        assertFalse(FileUtils.copyFile(new File(folder.getRoot(), "missing"), copy));

        File moved = new File(folder.getRoot(), "moved.txt");
        assertTrue(FileUtils.moveFile(from.getPath(), moved.getPath()));
        assertFalse(from.exists());
        assertTrue(moved.exists());

        // Deleting a directory removes it together with its contents.
        FileUtils.deleteFile(new File(folder.getRoot(), "a"));
        assertFalse(new File(folder.getRoot(), "a").exists());
    }

    @Test
    public void audioUtilsTellsTheListenerOfAPlaybackError() {
        // Registers the path with the shadow player, 5000 ms long with no preparation delay, so it
        // can be set as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        // Captures the MediaPlayer that AudioUtils creates, so the test can fire its error
        // listener.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        int[] errors = new int[1];
        AudioUtils audio = new AudioUtils(RuntimeEnvironment.getApplication());
        audio.setOnOperationListener(new AudioUtils.OnOperationListener() {
            public void beforePrepared(MediaPlayer mp) {
            }

            public void onError() {
            }

            public void onError(MediaPlayer mp, int what, int extra) {
                errors[0] = what;
            }

            public void onUpdatePos(int pos) {
            }

            public void onCompletion(MediaPlayer mp) {
            }

            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });
        audio.startPlayAudio("/sdcard/a.mp3");

        // The shadow raises a server-died error as if the player had failed.
        Shadows.shadowOf(created[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals(MediaPlayer.MEDIA_ERROR_SERVER_DIED, errors[0]);
    }

    @Test
    public void appUtilsInstallThroughTheFileProviderReadTheForegroundProcessAndMissingSim() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = folder.newFile("app.apk");
        // The install intent must carry a content URI with read permission granted, not a file
        // URI.
        ApkUtils.installApk(app, apk.getPath());
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        // A cached-importance process for this package counts as being in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        assertTrue(ApkUtils.isApplicationBroughtToBackground(app));

        // Robolectric's default telephony state is expected to yield OTHER.
        assertEquals(SimCardUtils.TelecomEnum.OTHER, SimCardUtils.getInstance(app).getProvidersName());
    }

    @Test
    public void stringUtilsPadsWithoutTruncatingOrTouchingInnerSpaces() {
        assertEquals("000ab", StringUtils.paddingLeftString("ab", 5, '0'));
        assertEquals("a b**", StringUtils.paddingRightString("a b", 5, '*'));
        // A string already longer than the width comes back whole, and null pads to the full
        // width.
        assertEquals("abcdef", StringUtils.paddingLeftString("abcdef", 3, '0'));
        assertEquals("xxx", StringUtils.paddingLeftString(null, 3, 'x'));
    }

    public static class Named implements Serializable {
        public String getName() {
            return "n";
        }
    }

    /**
     * Serializable through Named, and has only a private constructor.
     */
    public static class Hidden extends Named {
        private Hidden() {
        }
    }

    @Test
    public void reflectUtilsCreatesReadsAndFindsInterfaces() {
        // A constructor that cannot be called passes the walk on to the superclass.
        Named created = ReflectUtils.createObjectByDefaultConstructors(Hidden.class);
        assertEquals(Named.class, created.getClass());
        assertEquals(Named.class, ReflectUtils.<Named>createObject(Hidden.class).getClass());
        // getClassValue reads a property through its getter, so "name" resolves through getName;
        // an unknown name gives null.
        assertEquals("n", ReflectUtils.getClassValue(created, "name"));
        assertNull(ReflectUtils.getClassValue(created, "missing"));
        // isInterface finds interfaces implemented by a superclass, matched by class name.
        assertTrue(ReflectUtils.isInterface(Hidden.class, Serializable.class.getName()));
        assertFalse(ReflectUtils.isInterface(Hidden.class, Runnable.class.getName()));
    }
}
