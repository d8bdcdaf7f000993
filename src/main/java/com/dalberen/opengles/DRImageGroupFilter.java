package com.dalberen.opengles;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs filters in the order added, each drawing the previous one's output texture; all but the
 * last draw into their own buffer of the output size, the last into the bound target.
 */
public class DRImageGroupFilter {
    private final List<DRImageBufferFilter> filters = new ArrayList<>();

    public DRImageGroupFilter() {
    }

    public void addFilter(DRImageBufferFilter filter) {
        filters.add(filter);
    }

    public void setOutputSize(int width, int height) {
        for (int i = 0; i < filters.size() - 1; i++) {
            filters.get(i).setOutputSize(width, height);
        }
    }

    public int draw(int textureId) {
        int result = textureId;
        for (DRImageBufferFilter filter : filters) {
            result = filter.draw(result);
        }
        return result;
    }

    public void destroy() {
        for (DRImageBufferFilter filter : filters) {
            filter.destroy();
        }
    }
}
