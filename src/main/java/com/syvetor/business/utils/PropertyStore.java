/*
 * Persists string key-value pairs in a Java properties file at StoragePaths.tempDir, through a
 * lazily created singleton. Every read and write first requires GlobalFlag to be enabled and a
 * runtime permission to be granted; otherwise writes do nothing and reads return the caller's
 * default. putProperty creates the directories and the file, then writeProperty rewrites the whole
 * file with the new key added.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.GlobalFlag;
import unnamed.StoragePaths;

public class PropertyStore {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PropertyStore instance=null;
    
    private PropertyStore(){
    }
    
    public static PropertyStore getInstance(){
        if(null==instance){
            synchronized (PropertyStore.class){
                if(null==instance){
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    private void writeProperty(String fileName, String key, String value){
        if(!GlobalFlag.getEnabled()){
            return;
        }
        if(PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties properties = new Properties();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The existing pairs are loaded before the output stream is opened, because
                // FileOutputStream truncates the file; reversing the order would wipe every other
                // key.
                inputStream = new FileInputStream(fileName);
                properties.load(inputStream);
                outputStream = new FileOutputStream(fileName);

                properties.setProperty(key, value);
                properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * putProperty and getProperty both lock on the singleton, so a read through this instance
     * never sees the file half rewritten by a put.
     */
    public synchronized void putProperty(String key, String value){
        if(!GlobalFlag.getEnabled()){
            return;
        }
        if(PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File base = new File(StoragePaths.baseDir);
            if(!base.exists()){
                // mkdir creates only one level, so baseDir is made before cacheDir; this order
                // matters when cacheDir lies inside baseDir.
                base.mkdir();
            }
            File cacheEntity = new File(StoragePaths.cacheDir);
            if(!cacheEntity.exists()){
                cacheEntity.mkdir();
            }
            File property = new File(StoragePaths.tempDir);
            if(!property.exists()){
                try {
                    property.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writeProperty(StoragePaths.tempDir, key, value);
        }
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if(!GlobalFlag.getEnabled()){
            return defaultValue;
        }
        if(PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties properties = new Properties();
            // A missing or unreadable file, like any other exception, is swallowed and the default
            // is returned.
            try (FileInputStream fileInputStream = new FileInputStream(StoragePaths.tempDir)) {
                properties.load(fileInputStream);
                // 从属性对象中读取指定键的值
                return properties.getProperty(key, defaultValue);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }
}
