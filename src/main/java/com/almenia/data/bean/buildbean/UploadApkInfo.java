package com.almenia.data.bean.buildbean;

import android.graphics.drawable.Drawable;

/**
 * 本地 apk 文件的信息
 */
public class UploadApkInfo {

    public enum EState {
        Init
    }

    private String path;
    private String fileName;
    private String name;
    private Drawable icon;
    private long size;
    private String ssize;
    private String md5;
    private int vercode;
    private String packageName;
    private EState state;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSsize() {
        return ssize;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setState(EState state) {
        this.state = state;
    }
}
