package com.zaldator.m18leaveessp.model;

import com.zaldator.m18mobile.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffer of fetched items that are handed out in chunks, along with paging state.
 */
public class ResultPoor<T> {

    private int totalEmp = 40;
    private int pageNo = 0;
    private int pageSize = 20;
    private List<T> stack;

    /**
     * With the defaults (40 total, page size 20), this is true for pageNo 0 and 1 and false from
     * pageNo 2, since 40 > 40 fails.
     */
    public boolean enableLoadMore() {
        return totalEmp > pageSize * pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalEmp() {
        return totalEmp;
    }

    public int poorSize() {
        return stack == null ? 0 : stack.size();
    }

    public List<T> pop(int popSize) {
        if (CollectionUtils.isEmpty(stack)) {
            return new ArrayList<>();
        }

        List<T> result;
        // With 5 left, pop(20) returns all 5 and clears the buffer. With 25 left, it returns the
        // first 20 and keeps 5. An exact-size pop leaves an empty buffer. Both are copies, so a
        // later push leaves a popped page intact.
        if (stack.size() < popSize) {
            result = new ArrayList<>(stack);
            stack.clear();
        } else {
            result = new ArrayList<>(stack.subList(0, popSize));
            stack = new ArrayList<>(stack.subList(popSize, stack.size()));
        }
        return result;
    }

    public void push(List<T> tList) {
        if (stack == null) {
            stack = new ArrayList<>();
        }

        if (!CollectionUtils.isEmpty(tList)) {
            stack.addAll(tList);
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalEmp(int totalEmp) {
        this.totalEmp = totalEmp;
    }
}
