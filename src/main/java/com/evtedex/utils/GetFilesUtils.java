package com.evtedex.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists folders on shared storage for the file picker. Each entry is a map with fName, fPath,
 * fIsDir (Boolean), fFileType (lower-case extension, "" for folders) and, for folders,
 * fSonDirs / fSonFiles (Integer counts).
 */
public class GetFilesUtils {

    private static final GetFilesUtils INSTANCE = new GetFilesUtils();

    public static GetFilesUtils getInstance() {
        return INSTANCE;
    }

    /** The top folder the picker starts from. */
    public String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** The entries of a folder, or null when path is not a readable folder. */
    public List<Map<String, Object>> getSonNode(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (File f : files) {
            Map<String, Object> map = new HashMap<>();
            map.put("fName", f.getName());
            map.put("fPath", f.getPath());
            map.put("fIsDir", f.isDirectory());
            if (f.isDirectory()) {
                int dirs = 0;
                int plain = 0;
                File[] sons = f.listFiles();
                if (sons != null) {
                    for (File s : sons) {
                        if (s.isDirectory()) dirs++; else plain++;
                    }
                }
                map.put("fFileType", "");
                map.put("fSonDirs", dirs);
                map.put("fSonFiles", plain);
            } else {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                map.put("fFileType", dot >= 0 ? name.substring(dot + 1).toLowerCase() : "");
            }
            list.add(map);
        }
        return list;
    }

    /** Folders first, then by name ignoring case. */
    public Comparator<Map<String, Object>> defaultOrder() {
        return new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                boolean da = Boolean.TRUE.equals(a.get("fIsDir"));
                boolean db = Boolean.TRUE.equals(b.get("fIsDir"));
                if (da != db) {
                    return da ? -1 : 1;
                }
                return String.valueOf(a.get("fName")).compareToIgnoreCase(String.valueOf(b.get("fName")));
            }
        };
    }

    /** Size as text, e.g. "1.50MB". */
    public String getFileSize(String path) {
        double size = new File(path).length();
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new DecimalFormat("0.00").format(size) + units[i];
    }

    public Long getFileSizeByte(String path) {
        return new File(path).length();
    }

    /** The parent folder of path, or null at the base path or the file-system root. */
    public String getParentPath(String path) throws IOException {
        File file = new File(path).getCanonicalFile();
        if (file.getPath().equals(new File(getBasePath()).getCanonicalPath())) {
            return null;
        }
        return file.getParent();
    }
}
