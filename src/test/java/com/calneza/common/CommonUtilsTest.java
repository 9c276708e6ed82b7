package com.calneza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calneza.common.utils.DateUtils;
import com.calneza.common.utils.FileUtils;
import com.calneza.common.utils.StringUtils;
import com.calneza.common.utils.refl.ReflectUtils;
import com.calneza.common.utils.security.EncryptUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encryptUtilHashesAndRoundTripsDesAndAes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.encryptMD5("abc"));

        String des = EncryptUtil.encryptDES("k3y-8byt", "明文 text");
        assertNotEquals("明文 text", des);
        assertEquals("明文 text", EncryptUtil.decryptDES("k3y-8byt", des));

        String aes = EncryptUtil.encryptAES("0123456789abcdef", "明文 text");
        assertNotEquals("明文 text", aes);
        assertEquals("明文 text", EncryptUtil.decryptAES("0123456789abcdef", aes));
    }

    @Test
    public void encryptUtilGivesEmptyTextForAWrongKey() {
        String aes = EncryptUtil.encryptAES("0123456789abcdef", "plain");
        assertEquals("", EncryptUtil.decryptAES("fedcba9876543210", aes));
        assertEquals("", EncryptUtil.encryptAES("short", "plain"));
        assertEquals("", EncryptUtil.decryptDES("k3y-8byt", "not base64 cipher"));
    }

    @Test
    public void dateUtilsParsesBothShapesAndFailsWithNull() {
        Date day = DateUtils.stringToDate("2024-03-05", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_LINE);
        assertEquals("2024-03-05 00:00", DateUtils.showDateTime(day));
        Date time = DateUtils.stringToDate("2024/03/05 13:14:15", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_SLASH);
        assertEquals("05.03.2024 13:14", DateUtils.showDateTime(time, "dd.MM.yyyy HH:mm"));
        assertNull(DateUtils.stringToDate("2024-03-05", DateUtils.DATE_SPLIT_ENUM.DATE_SPLIT_SLASH));
    }

    @Test
    public void fileUtilsCopiesMovesAndDeletes() throws Exception {
        File from = folder.newFile("from.txt");
        Files.write(from.toPath(), "data".getBytes(StandardCharsets.UTF_8));
        File copy = new File(folder.getRoot(), "a/b/copy.txt");

        assertTrue(FileUtils.copyFile(from, copy));
        assertEquals("data", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertFalse(FileUtils.copyFile(new File(folder.getRoot(), "missing"), copy));

        File moved = new File(folder.getRoot(), "moved.txt");
        assertTrue(FileUtils.moveFile(from.getPath(), moved.getPath()));
        assertFalse(from.exists());
        assertTrue(moved.exists());

        FileUtils.deleteFile(new File(folder.getRoot(), "a"));
        assertFalse(new File(folder.getRoot(), "a").exists());
    }

    @Test
    public void stringUtilsPadsWithoutTruncatingOrTouchingInnerSpaces() {
        assertEquals("000ab", StringUtils.paddingLeftString("ab", 5, '0'));
        assertEquals("a b**", StringUtils.paddingRightString("a b", 5, '*'));
        assertEquals("abcdef", StringUtils.paddingLeftString("abcdef", 3, '0'));
        assertEquals("xxx", StringUtils.paddingLeftString(null, 3, 'x'));
    }

    public static class Named implements Serializable {
        public String getName() {
            return "n";
        }
    }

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
        assertEquals("n", ReflectUtils.getClassValue(created, "name"));
        assertNull(ReflectUtils.getClassValue(created, "missing"));
        assertTrue(ReflectUtils.isInterface(Hidden.class, Serializable.class.getName()));
        assertFalse(ReflectUtils.isInterface(Hidden.class, Runnable.class.getName()));
    }
}
