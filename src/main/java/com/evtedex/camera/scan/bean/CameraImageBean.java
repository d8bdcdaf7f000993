package com.evtedex.camera.scan.bean;

/**
 * One local image; its name is the file path, used to load the thumbnail and to decode it.
 */
public class CameraImageBean {
    private final String name;

    public CameraImageBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
