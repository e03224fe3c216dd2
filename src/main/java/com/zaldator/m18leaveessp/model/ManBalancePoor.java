/*
 * Buffers leave balance rows and hands them out in chunks, tracking page number and total size to
 * decide when the last page is reached.
 */
package com.zaldator.m18leaveessp.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManBalancePoor {
    private int pageSize = 20;
    private int pageNo = -1;
    private int totalSize = 0;

    private final List<ManLeaveBalance> poor = new ArrayList<>();

    /**
     * Sets each row's sub-items to its details so it can expand, then appends the rows in order.
     */
    public void addPoor(@NonNull List<ManLeaveBalance> poor) {
        for (ManLeaveBalance item : poor) {
            item.setSubItems(item.getDetails());
        }
        this.poor.addAll(poor);
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPoorSize() {
        return poor.size();
    }

    /**
     * With pageSize 20 and totalSize 45, pageNo 2 gives 40 (not last) and pageNo 3 gives 60
     * (last); the initial -1 gives -20.
     */
    public boolean isLastPage() {
        return pageNo * pageSize >= totalSize;
    }

    /**
     * Removes up to page rows from the front and returns them: with 25 buffered, loadPoor(20)
     * returns 20, and the next call returns the remaining 5.
     */
    public List<ManLeaveBalance> loadPoor(int page) {
        List<ManLeaveBalance> list = new ArrayList<>();
        Iterator<ManLeaveBalance> iterator = poor.iterator();
        int i = 0;
        while (iterator.hasNext() && i < page) {
            ManLeaveBalance item = iterator.next();
            list.add(item);
            iterator.remove();
            i++;
        }
        return list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
